/*
 * Holds one path as an ordered list of steps appended through addStep, plus a Route summary that
 * starts empty and is swapped out whole by editRoute.
 */
package com.belrarix.nammaoorutaxicustomer.routecalculation;

import java.util.ArrayList;

public class MyPath {
    public ArrayList<Step> steps = new ArrayList<Step>();
    private Route route = new Route();
    public MyPath() {

    }
    public void addStep(Step step) {
        steps.add(step);
    }

    public void editRoute(Route r) {
          this.route = r;
    }

    public Route getRoute() {
        return route;
    }

    /**
     * Returns the live list itself, so changes made by callers show up in this path.
     */
    public ArrayList<Step> getStep() {
        return steps;
    }

}
