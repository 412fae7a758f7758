/*
 * Holds the festival list it is given, without copying it, and filters that list in two ways.
 * getFestivals(Religion) keeps the entries that are instances of the class kindOf picks. onDate
 * keeps the entries whose date string equals the argument. Both build a new list on every call and
 * leave the stored list unchanged.
 */
package com.lorsalix.kannadapanchanga.models;

import java.util.ArrayList;
import java.util.List;

import app.evtetor.Religion;

/** The festivals and holidays of one year, each of its kind (HinduFestival, ChristianFestival, ...). */
public class Festival {
    private final List<BaseFestival> festivals;

    public Festival(List<BaseFestival> festivals) {
        this.festivals = festivals;
    }

    public List<BaseFestival> getFestivals() {
        return festivals;
    }

    /** The festivals of one kind. */
    public List<BaseFestival> getFestivals(Religion type) {
        List<BaseFestival> result = new ArrayList<>();
        for (BaseFestival festival : festivals) {
            // isInstance also accepts subclasses of the chosen kind, and kindOf is called again
            // for every item.
            if (kindOf(type).isInstance(festival)) {
                result.add(festival);
            }
        }
        return result;
    }

    /** The festivals on a date written "dd-MM-yyyy". */
    public List<BaseFestival> onDate(String date) {
        List<BaseFestival> result = new ArrayList<>();
        for (BaseFestival festival : festivals) {
            // This is exact string equality, so "5-03-2026" does not match "05-03-2026"; callers
            // must pass the same zero-padded form.
            if (festival.getDate().equals(date)) {
                result.add(festival);
            }
        }
        return result;
    }

    public static Class<? extends BaseFestival> kindOf(Religion type) {
        // Any Religion other than Christan, Islam or Govnt falls to the default and is treated as
        // Hindu.
        switch (type) {
            case Christan:
                return ChristianFestival.class;
            case Islam:
                return IslamicFetival.class;
            case Govnt:
                return Governmentestival.class;
            default:
                return HinduFestival.class;
        }
    }
}
