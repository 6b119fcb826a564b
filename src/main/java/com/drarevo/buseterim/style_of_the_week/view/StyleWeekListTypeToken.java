/*
 * Captures the generic type ArrayList<StyleWeek> for Gson, which would otherwise lose the element
 * type to erasure; StyleWeekListFragment.onResponse parses pages with it.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.style_of_the_week.object.StyleWeek;

import java.util.ArrayList;

class StyleWeekListTypeToken extends TypeToken<ArrayList<StyleWeek>> {
    final StyleWeekListFragment list;
    StyleWeekListTypeToken(StyleWeekListFragment list){
        super();
        this.list = list;
    }
}
