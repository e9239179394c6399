/*
 * Builds a fixed in-memory list of Person records and can return it in the natural order Person
 * defines. getPeople creates a fresh list on every call, so getPeopleSorted sorts its own list in
 * place without touching any list an earlier caller received. Nothing is kept between calls and
 * nothing is read from storage or the network.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import java.util.ArrayList;
import java.util.Collections;

public class PeopleRepo {

    /**
     * Returns 42 entries in insertion order; the capacity of 45 only presizes the backing array,
     * so size() is 42. Each name is one string joined from two literals, so it keeps both spaces,
     * e.g. "John "+" Adams" gives "John  Adams".
     */
    public static ArrayList<Person> getPeople() {
        ArrayList<Person> peopleList = new ArrayList<>(45);
        peopleList.add(new Person("George "+" Washington"));
        peopleList.add(new Person("John "+" Adams"));
        peopleList.add(new Person("Thomas "+" Jefferson"));
        peopleList.add(new Person("James "+" Madison"));
        peopleList.add(new Person("James "+" Monroe"));
        peopleList.add(new Person("John Quincy "+" Adams"));
        peopleList.add(new Person("Andrew "+" Jackson"));
        peopleList.add(new Person("Martin "+" Van Buren"));
        peopleList.add(new Person("William "+" Harrison"));
        peopleList.add(new Person("John "+" Tyler"));
        peopleList.add(new Person("Zachary "+" Taylor"));
        peopleList.add(new Person("Millard "+" Fillmore"));
        peopleList.add(new Person("Franklin "+" Pierce"));
        peopleList.add(new Person("James "+" Buchanan"));
        peopleList.add(new Person("Abraham "+" Lincoln"));
        peopleList.add(new Person("Andrew "+" Johnson"));
        peopleList.add(new Person("Ulysses "+" Grant"));
        peopleList.add(new Person("Rutherford "+" Hayes"));
        peopleList.add(new Person("James "+" Garfield"));
        peopleList.add(new Person("Chester "+" Arthur"));
        peopleList.add(new Person("Grover "+" Cleveland"));
        peopleList.add(new Person("Benjamin "+" Harrison"));
        peopleList.add(new Person("William "+" McKinley"));
        peopleList.add(new Person("Theodore "+" Roosevelt"));
        peopleList.add(new Person("William "+" Taft"));
        peopleList.add(new Person("Woodrow "+" Wilson"));
        peopleList.add(new Person("Warren "+" Harding"));
        peopleList.add(new Person("Calvin "+" Coolidge"));
        peopleList.add(new Person("Herbert "+" Hoover"));
        peopleList.add(new Person("Harry "+" Truman"));
        peopleList.add(new Person("Dwight "+" Eisenhower"));
        peopleList.add(new Person("John "+" Kennedy"));
        peopleList.add(new Person("Lyndon "+" Johnson"));
        peopleList.add(new Person("Richard "+" Nixon"));
        peopleList.add(new Person("Gerald "+" Ford"));
        peopleList.add(new Person("Jimmy "+" Carter"));
        peopleList.add(new Person("Ronald "+" Reagan"));
        peopleList.add(new Person("George H.W. "+" Bush"));
        peopleList.add(new Person("Bill "+" Clinton"));
        peopleList.add(new Person("George W. "+" Bush"));
        peopleList.add(new Person("Barack "+" Obama"));
        peopleList.add(new Person("Donald "+" Trump"));
        return peopleList;
    }

    /**
     * Collections.sort is stable and uses Person.compareTo, a case-sensitive comparison of the
     * whole stored string. "George  Washington" sorts before "George H.W.  Bush" because after the
     * shared "George " a space (32) meets 'H' (72).
     */
    public static ArrayList<Person> getPeopleSorted() {
        ArrayList<Person> peopleList = getPeople();
        Collections.sort(peopleList);
        return peopleList;
    }
}
