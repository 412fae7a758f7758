/*
 * Festival.kindOf maps Religion.Christan to this subclass when filtering festivals by kind.
 */
package com.lorsalix.kannadapanchanga.models;

public class ChristianFestival extends BaseFestival {
}
