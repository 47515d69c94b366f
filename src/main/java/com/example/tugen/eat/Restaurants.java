/*
 * Gson target for the downloaded JSON: the restaurants field receives the array, and
 * getRestaurants and getJs return that same list.
 */
package com.example.tugen.eat;

import java.util.ArrayList;

public class Restaurants {
    private ArrayList<restaurant> restaurants = new ArrayList<>();

    public ArrayList<restaurant> getRestaurants() {
        return restaurants;
    }

    ArrayList<restaurant> getJs()
    {
        return restaurants;
    }
    void setJs(ArrayList<restaurant> js)
    {
        this.restaurants=js;
    }
    void addRavintola(restaurant r)
    {
        restaurants.add(r);
    }
}
