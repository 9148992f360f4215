package com.lanvenor.nenativemap;

/** Told when the map's camera starts, keeps and stops changing, and when a view is complete. */
public interface MapChangeListener {

    void onViewComplete();

    void onRegionWillChange(boolean animated);

    void onRegionIsChanging();

    void onRegionDidChange(boolean animated);
}
