/*
 * Festival.kindOf maps Religion.Govnt to this subclass when filtering festivals by kind.
 */
package com.lorsalix.kannadapanchanga.models;

public class Governmentestival extends BaseFestival {
}
