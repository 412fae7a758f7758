/*
 * Festival.kindOf returns this subclass for any Religion other than Christan, Islam and Govnt.
 */
package com.lorsalix.kannadapanchanga.models;

public class HinduFestival extends BaseFestival {
}
