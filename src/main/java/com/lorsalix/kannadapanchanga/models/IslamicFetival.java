/*
 * Festival.kindOf maps Religion.Islam to this subclass when filtering festivals by kind.
 */
package com.lorsalix.kannadapanchanga.models;

public class IslamicFetival extends BaseFestival {
}
