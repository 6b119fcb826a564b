/*
 * TypeToken subclass whose getType gives ArrayList<Product>, so Gson turns the duellos JSON array
 * into Product objects.
 */
package com.drarevo.buseterim.duel;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.duel.object.Product;

import java.util.ArrayList;

class ProductListType extends TypeToken<ArrayList<Product>> {
    final DuelFragment fragment;

    ProductListType(final DuelFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
