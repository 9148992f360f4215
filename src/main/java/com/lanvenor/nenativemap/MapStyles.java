/*
 * Builds lists of MapSetting key/value string pairs that restyle a map. There are three kinds of
 * list: color overrides for a day or night palette, the POI icon scale and folder for the screen's
 * density, and switches that turn off house numbers and POI layers and turn on a navigation
 * camera. getThemeSettings picks one of four private palette builders from the requested theme and
 * the region string that AppConfig reports. getPoiSettings reads the display density from the
 * given Context. Every method builds a new ArrayList on each call and no method reads or writes a
 * field, so the class keeps no shared state and its methods can be called in any order. Keys are
 * dotted paths such as layers.<layer>.<sublayer>.draw.<style>.color, and every color value is a
 * bracketed string of four numbers between zero and one.
 */
package com.lanvenor.nenativemap;

import android.content.Context;

import services.core.config.util.AppConfig;

import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so nothing has to be set up before use and concurrent
 * callers share nothing. The four palette builders list the same keys in the same order, which is
 * why their sections line up at a fixed distance from each other. They are kept in step by hand: a
 * key added to one builder and not to its siblings appears in that theme and region's list only.
 */
public class MapStyles {

    /**
     * Any theme other than DAY takes the night branch. That includes every other enum constant and
     * also null, because == compares references and never dereferences the argument. Inside each
     * branch a case-insensitive match of the region against "NE" selects the NE variant, so "ne"
     * or "Ne" also count. Any other region string selects the default palette. For example, theme
     * DAY with region "ne" returns getDayNeSettings(), and theme NIGHT with region "US" returns
     * getNightSettings().
     */
    public static ArrayList<MapSetting> getThemeSettings(MapController.MapTheme theme) {
        // The region is fetched again inside whichever branch runs rather than once per class. Two
        // calls can therefore return different palettes if the configured region changes between
        // them. Because the result is a new list each time, a caller that edits it does not affect
        // later calls.
        if (theme == MapController.MapTheme.DAY)
            return (AppConfig.getRegion().equalsIgnoreCase("NE"))
                    ? getDayNeSettings()
                    : getDaySettings();
        else
            return (AppConfig.getRegion().equalsIgnoreCase("NE"))
                    ? getNightNeSettings()
                    : getNightSettings();
    }

    /**
     * A public entry point that only delegates to buildPoiSettings, so its result is always
     * exactly two settings: global.poiDensity first, then global.poiFolder. Together with the
     * global.poiTheme entry that each palette adds, these are the only global.* keys this class
     * produces. The density keys come from here, and the day or night choice for POI icons comes
     * from the theme list.
     */
    public static ArrayList<MapSetting> getPoiSettings(Context context) {
        return buildPoiSettings(context);
    }

    /**
     * Maps the screen's logical density onto one of six fixed tiers and returns that tier's
     * density label and folder name as strings. The Context must be non-null and able to supply
     * Resources, because its display metrics are read directly. The density is read on each call
     * and not cached, so a later call after a configuration change sees the new value.
     */
    private static ArrayList<MapSetting> buildPoiSettings(Context context) {
        ArrayList<MapSetting> settings = new ArrayList<>();
        // DisplayMetrics.density is Android's logical density factor, where 1.0 is the 160 dpi
        // baseline and 2.0 is 320 dpi. It is a float that is widened to double here, so the exact
        // tier values such as 1.5 and 0.75 compare without rounding trouble.
        double density = context.getResources().getDisplayMetrics().density;

        // Pick the POI icon scale and folder matching the screen density
        if (density >= 4) {
            // The checks run from the largest threshold down and each one is a lower bound, so a
            // tier covers its threshold up to, but not including, the next higher one. Any density
            // of 4.0 or more, such as 4.0 or 5.0, stops in this first branch and is reported as
            // "4" with folder s96.
            settings.add(new MapSetting("global.poiDensity", "4"));
            settings.add(new MapSetting("global.poiFolder", "s96"));
        } else if (density >= 3) {
            // Densities from 3.0 up to, but not including, 4.0 land here. For example, 3.5 fails
            // the >= 4 test, passes >= 3, and is reported as "3", not its real value. The folder
            // is then s72.
            settings.add(new MapSetting("global.poiDensity", "3"));
            settings.add(new MapSetting("global.poiFolder", "s72"));
        } else if (density >= 2) {
            // Worked example: a density of 2.625 fails the >= 4 and >= 3 tests and passes >= 2.
            // The result is poiDensity "2" and folder s48, so the fractional part is dropped by
            // rounding down to the tier.
            settings.add(new MapSetting("global.poiDensity", "2"));
            settings.add(new MapSetting("global.poiFolder", "s48"));
        } else if (density >= 1.5) {
            // In every branch the number in the folder name is 24 times the poiDensity value:
            // 4×24=96, 3×24=72, 2×24=48, 1.5×24=36, 1×24=24 and 0.75×24=18. A new tier that keeps
            // this relation stays consistent with the existing six.
            settings.add(new MapSetting("global.poiDensity", "1.5"));
            settings.add(new MapSetting("global.poiFolder", "s36"));
        } else if (density >= 1.0) {
            // Densities from 1.0 up to, but not including, 1.5 land here and are reported as "1"
            // with folder s24. A density of 1.3 is one example.
            settings.add(new MapSetting("global.poiDensity", "1"));
            settings.add(new MapSetting("global.poiFolder", "s24"));
        } else {
            // Everything below 1.0 falls through to this branch, not just exactly 0.75, so a
            // density of 0.5 also reports "0.75" and s18. A NaN density would land here too,
            // because every comparison against NaN is false.
            settings.add(new MapSetting("global.poiDensity", "0.75"));
            settings.add(new MapSetting("global.poiFolder", "s18"));
        }

        // The returned list always holds exactly two entries, with density before folder. Both
        // values are strings, so the density label is passed as text such as "1.5" and not as a
        // number.
        return settings;
    }

    /**
     * The default day palette, used when the theme is DAY and the region does not match "NE". It
     * sets the poi theme flag, the scene background and then the fill, line and label colors for
     * each layer group. The group order is landcover, landuse, water, aeroways, peaks, house
     * numbers, parks, roads, buildings, POI text, road names, place labels and boundaries. The
     * other three builders list the same keys in the same order, so a change meant for every
     * palette has to be repeated in each of them.
     */
    private static ArrayList<MapSetting> getDaySettings() {
        ArrayList<MapSetting> dayTheme = new ArrayList<>();

        // global.poiTheme is the only global.* key in any theme list. The day builders set it to
        // "day" and the night builders to "night", so the POI icon theme changes together with the
        // palette that getThemeSettings picks.
        dayTheme.add(new MapSetting("global.poiTheme", "day"));

        // Each color is a string holding four numbers in square brackets, each between 0 and 1,
        // and the last number is one in every color here. The text is handed over unchanged, so
        // spacing differences such as the "1.00 ]" form in the roads2 entries are not normalized
        // by this class.
        dayTheme.add(new MapSetting("scene.background.color", "[0.914, 0.925, 0.937, 1.00]"));

        // Landcover
        dayTheme.add(new MapSetting("layers.landcover.landcover_sand.draw.polygons.color", "[1.000, 0.980, 0.796, 1.00]"));
        // The landcover colors here are the same as in getDayNeSettings, and the night builders
        // also share one landcover set between them. A landcover change that should hold in both
        // regions therefore has to be made in both builders of the same theme.
        dayTheme.add(new MapSetting("layers.landcover.landcover_ice.draw.polygons.color", "[0.792, 0.941, 0.973, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood1.draw.polygons.color", "[0.969, 0.918, 0.875, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood2.draw.polygons.color", "[0.886, 0.941, 0.831, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood.draw.polygons.color", "[0.718, 0.894, 0.780, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_grass.draw.polygons.color", "[0.824, 0.918, 0.835, 1.00]"));

        // Landuse
        dayTheme.add(new MapSetting("layers.landuse1.landuse_residential.draw.polygons.color", "[0.969, 0.961, 0.933, 1.00]"));
        // Every landuse key sits under the landuse1 layer. Cemetery is the one entry that uses the
        // polys-blended draw style instead of polygons, so its key path differs from its
        // neighbours and must keep that form when it is copied or edited.
        dayTheme.add(new MapSetting("layers.landuse1.landuse_commercial.draw.polygons.color", "[0.992, 0.949, 0.922, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_retail.draw.polygons.color", "[0.992, 0.953, 0.929, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_industrial.draw.polygons.color", "[0.961, 0.937, 0.902, 1.00]"));

        dayTheme.add(new MapSetting("layers.landuse1.landuse_railway.draw.polygons.color", "[0.965, 0.965, 0.965, 1.00]"));

        dayTheme.add(new MapSetting("layers.landuse1.landuse_college.draw.polygons.color", "[0.902, 0.906, 0.937, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_cemetery.draw.polys-blended.color", "[0.902, 0.910, 0.898, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_hospital.draw.polygons.color", "[0.992, 0.878, 0.878, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_school.draw.polygons.color", "[0.886, 0.890, 0.941, 1.00]"));

        // Water
        dayTheme.add(new MapSetting("layers.water.water.draw.polygons.color", "[0.698, 0.922, 0.949, 1.00]"));
        // In this palette the water polygons, the world ocean and the waterway lines all share one
        // color. getDayNeSettings changes only the water polygons and leaves worldocean and
        // waterway1 at this value.
        dayTheme.add(new MapSetting("layers.worldocean.water.draw.polygons.color", "[0.698, 0.922, 0.949, 1.00]"));
        dayTheme.add(new MapSetting("layers.waterway.waterway1.draw.lines.color", "[0.698, 0.922, 0.949, 1.00]"));
        // Labels here and throughout the palettes are set as pairs: text.font.fill for the glyph
        // color and text.font.stroke.color for the outline around it. In this day palette water
        // labels use the same black fill and white stroke as the POI and mountain labels.
        dayTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Runways
        dayTheme.add(new MapSetting("layers.aeroway.aeroway_roads.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));
        // Both aeroway sublayers take the same grey, and the roads2 rail lines and rail hatching
        // below reuse that value too. Recoloring runways alone means leaving the rail entries at
        // 0.867.
        dayTheme.add(new MapSetting("layers.aeroway.aeroway_roads2.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));

        //Aerodromes
        dayTheme.add(new MapSetting("layers.aerodrome_label.aerodrome_building.draw.polygons.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Mountain Peaks
        dayTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Mountain peak labels use a black fill with a white stroke, the same pair as the water
        // labels. Unlike most labels, house numbers below set only a fill key and no stroke key in
        // every palette.
        dayTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // House Numbers
        dayTheme.add(new MapSetting("layers.housenumber.house_numbers.draw.text.font.fill", "[0.467, 0.400, 0.333, 1.00]"));

        //Parks
        dayTheme.add(new MapSetting("layers.park.parks.draw.polygons.outline.color", "[0.373, 0.816, 0.392, 1.00]"));
        // Two keys outline parks with the same green: the polygon outline on the parks sublayer
        // and the separate dashed park_outline line. park_forest uses lower component values than
        // the general park fill.
        dayTheme.add(new MapSetting("layers.park.parks.draw.polygons.color", "[0.867, 0.937, 0.851, 1.00]"));
        dayTheme.add(new MapSetting("layers.park.park_outline.draw.lines-dash.color", "[0.373, 0.816, 0.392, 1.00]"));
        dayTheme.add(new MapSetting("layers.park.park_forest.draw.polygons.color", "[0.275, 0.588, 0.408, 1.00]"));

        // Roads
        //motorway link
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));
        // Each road class under layers.roads appears three times, with tunnel_, road_ and bridge_
        // prefixes, and each sets a lines-road fill and a lines-case color. Motorway links keep
        // both styles on one sublayer. Secondary, trunk_primary, motorway and tertiary put the
        // case on a separate sublayer whose name ends in -case, so the key paths follow two
        // patterns.
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.tunnel_secondary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        // In this palette every secondary, trunk and tertiary case is 0.85, 0.65, 0.45, while
        // motorway and motorway link cases are 0.8, 0.6, 0.4. The tunnel, road and bridge variants
        // of a class repeat the same pair, so recoloring one road class means editing three
        // entries.
        dayTheme.add(new MapSetting("layers.roads.tunnel_secondary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary.draw.lines-road.color", "[1.000, 0.957, 0.765, 1.00]"));
        // The road fills step by class: trunk_primary uses 1.000, 0.957, 0.765, secondary and
        // tertiary use 1.000, 0.957, 0.865, and motorways and their links use 1.000, 0.857, 0.665.
        // Each value holds for all three prefixes.
        dayTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));

        //motorway
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway-case.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));

        // motorway link
        dayTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.road_secondary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_secondary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.road_trunk_primary.draw.lines-road.color", "[1.000, 0.957, 0.765, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_trunk_primary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));
        //motorway
        dayTheme.add(new MapSetting("layers.roads.road_motorway.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_motorway-case.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));

        //motorway link
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.bridge_secondary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_secondary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.bridge_trunk_primary.draw.lines-road.color", "[1.000, 0.957, 0.765, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_trunk_primary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));
        //motorway
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway.draw.lines-road.color", "[1.000, 0.857, 0.665, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway-case.draw.lines-case.color", "[0.8, 0.6, 0.4, 1.00]"));

        //tertiary
        dayTheme.add(new MapSetting("layers.roads.tunnel_tertiary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.tunnel_tertiary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));

        dayTheme.add(new MapSetting("layers.roads.road_tertiary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_tertiary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));

        dayTheme.add(new MapSetting("layers.roads.bridge_tertiary.draw.lines-road.color", "[1.000, 0.957, 0.865, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_tertiary-case.draw.lines-case.color", "[0.85, 0.65, 0.45, 1.00]"));


        // The roads2 layer holds minor roads, links, service tracks, pedestrian paths, cycleways
        // and major rail. Its keys mix the styles lines, lines-road, lines-case, lines-dash,
        // lines-cycle, rail-dash and lines.outline. Copying a key from one sublayer to another
        // therefore means keeping that sublayer's own style name.
        dayTheme.add(new MapSetting("layers.roads2.tunnel_minor.draw.lines.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-case.color", "[0.85, 0.75, 0.55, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        // In this palette the road_link and tunnel_link cases use 0.85, 0.75, 0.65, the
        // service-track cases 0.85, 0.75, 0.55, and the minor-road cases 0.85, 0.7, 0.5. All of
        // their fills are white.
        dayTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-case.color", "[0.85, 0.75, 0.65, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-case.color", "[0.85, 0.7, 0.5, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-case.color", "[0.85, 0.7, 0.5, 1.00]"));
        // Major rail and its rail-dash hatching share one grey across the tunnel, road and bridge
        // variants. This is the same value as the aeroway lines above.
        dayTheme.add(new MapSetting("layers.roads2.tunnel_major_rail.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_major_rail_hatching.draw.rail-dash.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_path_pedestrian.draw.lines-dash.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_cycle.draw.lines-cycle.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-case.color", "[0.85, 0.75, 0.55, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-case.color", "[0.85, 0.75, 0.65, 1.00]"));
        // tunnel_street_case sets an outline color under its lines style rather than a separate
        // lines-case key, and in this palette it is white like the fills around it.
        dayTheme.add(new MapSetting("layers.roads2.tunnel_street_case.draw.lines.outline.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_path_pedestrian.draw.lines-dash.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_major_rail.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_major_rail_hatching.draw.rail-dash.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_service_track.draw.lines.color", "[1.000, 1.000, 1.000, 1.00]"));
        // bridge_link_case and bridge_street_case each set a single lines color rather than a road
        // and case pair. Here both take the road_link case value, 0.85, 0.75, 0.65, whereas
        // getDayNeSettings sets both to white.
        dayTheme.add(new MapSetting("layers.roads2.bridge_link_case.draw.lines.color", "[0.85, 0.75, 0.65, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_street_case.draw.lines.color", "[0.85, 0.75, 0.65, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_path_pedestrian_case.draw.lines-dash.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_major_rail.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_major_rail_hatching.draw.rail-dash.color", "[0.867, 0.867, 0.867, 1.00]"));

        // Buildings
        dayTheme.add(new MapSetting("layers.building.building.draw.polygons.color", "[0.871, 0.886, 0.902, 1.00]"));
        // Flat buildings, extruded building faces and extruded building lines all share one color
        // in this palette. getDayNeSettings gives flat buildings 0.961 and both extruded keys full
        // white.
        dayTheme.add(new MapSetting("layers.building.extruded.draw.polygons.color", "[0.871, 0.886, 0.902, 1.00]"));
        dayTheme.add(new MapSetting("layers.building.extruded.draw.lines.color", "[0.871, 0.886, 0.902, 1.00]"));

        // Points of interest
        dayTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Text colors are set for building3d and for poi_z14 through poi_z18. poi_z11 to poi_z13
        // get no colors in any palette. getHiddenLayerSettings disables poi_z11 through poi_z18,
        // so the same z14 to z18 sublayers appear in both kinds of list.
        dayTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Roads names
        dayTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.fill", "[0.157, 0.133, 0.110, 1.00]"));
        // Road names in this palette use a fill of 0.157, 0.133, 0.110 with a white stroke on all
        // three label sublayers. getDayNeSettings keeps the white stroke but changes the fill to
        // black.
        dayTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.fill", "[0.157, 0.133, 0.110, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.fill", "[0.157, 0.133, 0.110, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Other
        dayTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Both place_other sublayers use a black fill with a 0.561 grey stroke in both day
        // palettes. The night palettes give place_other and place_other1 different strokes.
        dayTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.stroke.color", "[0.561, 0.561, 0.561, 1.00]"));
        dayTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.stroke.color", "[0.561, 0.561, 0.561, 1.00]"));

        // Place Village
        dayTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        // Village and town labels use a 0.188 fill with a black stroke on both the icon_text and
        // the plain text sublayers. The village keys sit directly under layers.place_village,
        // while town, district, city and the other place labels are nested under layers.place.
        dayTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place_village.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place_village.text.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Place Town
        dayTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Place District
        dayTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        // District labels take a 0.459 fill with a white stroke on both sublayers, and this pair
        // is the same in both day palettes.
        dayTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place City
        dayTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        // In this default day palette the city icon text has a 0.459 fill while the plain city
        // text has 0.188, and both keep white strokes. getDayNeSettings uses 0.188 for both fills
        // with black strokes.
        dayTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place State
        dayTheme.add(new MapSetting("layers.place.state.draw.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        // State labels use the same 0.459 fill and white stroke as district labels. This pair is
        // identical in both day palettes.
        dayTheme.add(new MapSetting("layers.place.state.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Country
        dayTheme.add(new MapSetting("layers.place.country_3.draw.text.font.fill", "[0.259, 0.173, 0.173, 1.00]"));
        // The three country levels, country_3, country_2 and country_1, share a 0.259, 0.173,
        // 0.173 fill and a white stroke here. getDayNeSettings changes only the country_3 fill, to
        // black.
        dayTheme.add(new MapSetting("layers.place.country_3.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_2.draw.text.font.fill", "[0.259, 0.173, 0.173, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_2.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_1.draw.text.font.fill", "[0.259, 0.173, 0.173, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_1.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Continent
        dayTheme.add(new MapSetting("layers.place.continent.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Continent labels set fill and stroke to the same black in both day palettes, so the
        // stroke does not stand out from the glyphs.
        dayTheme.add(new MapSetting("layers.place.continent.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Boundaries
        dayTheme.add(new MapSetting("layers.boundary.boundary_3.draw.lines-dash.color", "[0.667, 0.667, 0.667, 1.00]"));
        // Only boundary levels 3 and 2 are styled, in every palette, and no boundary_1 key
        // appears. In the day palettes the two levels differ, 0.667 grey against 0.424, 0.612,
        // 0.678.
        dayTheme.add(new MapSetting("layers.boundary.boundary_2.draw.lines-dash.color", "[0.424, 0.612, 0.678, 1.00]"));

        // A new list is returned on each call, so a caller may add to or edit it without affecting
        // the next result.
        return dayTheme;
    }

    /**
     * The day palette used when the theme is DAY and the region matches "NE" in any letter case.
     * It lists the same keys in the same order as getDaySettings. Values differ for the
     * background, the water polygons, every road and roads2 color, buildings, road-label fills,
     * city labels and the country_3 fill. Landcover, landuse, parks, POI text and most place
     * labels keep the default day values.
     */
    private static ArrayList<MapSetting> getDayNeSettings() {
        ArrayList<MapSetting> dayTheme = new ArrayList<>();

        dayTheme.add(new MapSetting("global.poiTheme", "day"));

        // All three leading background values are 0.933 here, where the default day background is
        // 0.914, 0.925, 0.937.
        dayTheme.add(new MapSetting("scene.background.color", "[0.933, 0.933, 0.933, 1.00]"));

        // Landcover
        dayTheme.add(new MapSetting("layers.landcover.landcover_sand.draw.polygons.color", "[1.000, 0.980, 0.796, 1.00]"));
        // The landcover and landuse values below match getDaySettings entry for entry, so regional
        // changes to them have to be made in both builders.
        dayTheme.add(new MapSetting("layers.landcover.landcover_ice.draw.polygons.color", "[0.792, 0.941, 0.973, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood1.draw.polygons.color", "[0.969, 0.918, 0.875, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood2.draw.polygons.color", "[0.886, 0.941, 0.831, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_wood.draw.polygons.color", "[0.718, 0.894, 0.780, 1.00]"));
        dayTheme.add(new MapSetting("layers.landcover.landcover_grass.draw.polygons.color", "[0.824, 0.918, 0.835, 1.00]"));

        // Landuse
        dayTheme.add(new MapSetting("layers.landuse1.landuse_residential.draw.polygons.color", "[0.969, 0.961, 0.933, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_commercial.draw.polygons.color", "[0.992, 0.949, 0.922, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_retail.draw.polygons.color", "[0.992, 0.953, 0.929, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_industrial.draw.polygons.color", "[0.961, 0.937, 0.902, 1.00]"));

        dayTheme.add(new MapSetting("layers.landuse1.landuse_railway.draw.polygons.color", "[0.965, 0.965, 0.965, 1.00]"));

        dayTheme.add(new MapSetting("layers.landuse1.landuse_college.draw.polygons.color", "[0.902, 0.906, 0.937, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_cemetery.draw.polys-blended.color", "[0.902, 0.910, 0.898, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_hospital.draw.polygons.color", "[0.992, 0.878, 0.878, 1.00]"));
        dayTheme.add(new MapSetting("layers.landuse1.landuse_school.draw.polygons.color", "[0.886, 0.890, 0.941, 1.00]"));

        // Water
        dayTheme.add(new MapSetting("layers.water.water.draw.polygons.color", "[0.565, 0.792, 0.976, 1.00]"));
        // Only the water polygon color differs from the default day palette, at 0.565, 0.792,
        // 0.976. worldocean and waterway1 keep the default 0.698, 0.922, 0.949, so inland water
        // polygons and the world ocean layer get different colors in this palette.
        dayTheme.add(new MapSetting("layers.worldocean.water.draw.polygons.color", "[0.698, 0.922, 0.949, 1.00]"));
        dayTheme.add(new MapSetting("layers.waterway.waterway1.draw.lines.color", "[0.698, 0.922, 0.949, 1.00]"));
        dayTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Runways
        dayTheme.add(new MapSetting("layers.aeroway.aeroway_roads.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.aeroway.aeroway_roads2.draw.lines.color", "[0.867, 0.867, 0.867, 1.00]"));

        //Aerodromes
        dayTheme.add(new MapSetting("layers.aerodrome_label.aerodrome_building.draw.polygons.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Mountain Peaks
        dayTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // House Numbers
        dayTheme.add(new MapSetting("layers.housenumber.house_numbers.draw.text.font.fill", "[0.467, 0.400, 0.333, 1.00]"));

        // Parks
        dayTheme.add(new MapSetting("layers.park.parks.draw.polygons.outline.color", "[0.373, 0.816, 0.392, 1.00]"));
        dayTheme.add(new MapSetting("layers.park.parks.draw.polygons.color", "[0.867, 0.937, 0.851, 1.00]"));
        dayTheme.add(new MapSetting("layers.park.park_outline.draw.lines-dash.color", "[0.373, 0.816, 0.392, 1.00]"));
        dayTheme.add(new MapSetting("layers.park.park_forest.draw.polygons.color", "[0.275, 0.588, 0.408, 1.00]"));

        // Roads
        //motorway link
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        // Every lines-case color on layers.roads in this palette, and every lines-case and outline
        // key on roads2, uses 0.72 for each leading value, so one grey outlines all road classes.
        // Fills are white except motorways and motorway links, which share 0.741, 0.796, 0.824 in
        // the tunnel, road and bridge variants.
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.tunnel_secondary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        // Secondary, trunk and tertiary fills are all plain white here. The default day palette
        // instead separates trunk at 0.765 from secondary and tertiary at 0.865 in its last
        // component.
        dayTheme.add(new MapSetting("layers.roads.tunnel_secondary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        //motorway
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.tunnel_motorway-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        // motorway link
        dayTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.road_secondary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_secondary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.road_trunk_primary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_trunk_primary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //motorway
        dayTheme.add(new MapSetting("layers.roads.road_motorway.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_motorway-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        //motorway link
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //secondary
        dayTheme.add(new MapSetting("layers.roads.bridge_secondary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_secondary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //trunk
        dayTheme.add(new MapSetting("layers.roads.bridge_trunk_primary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_trunk_primary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        //motorway
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway.draw.lines-road.color", "[0.741, 0.796, 0.824, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_motorway-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        //tertiary
        dayTheme.add(new MapSetting("layers.roads.tunnel_tertiary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.tunnel_tertiary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        dayTheme.add(new MapSetting("layers.roads.road_tertiary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.road_tertiary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));

        dayTheme.add(new MapSetting("layers.roads.bridge_tertiary.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads.bridge_tertiary-case.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));


        dayTheme.add(new MapSetting("layers.roads2.tunnel_minor.draw.lines.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        // Like layers.roads, every roads2 case pair in this palette uses the 0.72 grey, replacing
        // the three distinct case colors that getDaySettings gives service tracks, links and minor
        // roads.
        dayTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00 ]"));
        dayTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        // Rail lines and rail hatching drop to 0.733 grey in this palette. The aeroway lines above
        // stay at 0.867, so here runways and rail no longer share a color.
        dayTheme.add(new MapSetting("layers.roads2.tunnel_major_rail.draw.lines.color", "[0.733, 0.733, 0.733, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_major_rail_hatching.draw.rail-dash.color", "[0.733, 0.733, 0.733, 1.00]"));
        // Pedestrian paths and cycleways use 0.867 grey instead of the white they have in
        // getDaySettings. The tunnel and bridge pedestrian keys below take the same value.
        dayTheme.add(new MapSetting("layers.roads2.road_path_pedestrian.draw.lines-dash.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_cycle.draw.lines-cycle.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-road.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-case.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_street_case.draw.lines.outline.color", "[0.72, 0.72, 0.72, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.tunnel_path_pedestrian.draw.lines-dash.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_major_rail.draw.lines.color", "[0.733, 0.733, 0.733, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.road_major_rail_hatching.draw.rail-dash.color", "[0.733, 0.733, 0.733, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_service_track.draw.lines.color", "[1.000, 1.000, 1.000, 1.00]"));
        // bridge_link_case and bridge_street_case are white here, where getDaySettings gives them
        // the 0.85, 0.75, 0.65 case color.
        dayTheme.add(new MapSetting("layers.roads2.bridge_link_case.draw.lines.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_street_case.draw.lines.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_path_pedestrian_case.draw.lines-dash.color", "[0.867, 0.867, 0.867, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_major_rail.draw.lines.color", "[0.733, 0.733, 0.733, 1.00]"));
        dayTheme.add(new MapSetting("layers.roads2.bridge_major_rail_hatching.draw.rail-dash.color", "[0.733, 0.733, 0.733, 1.00]"));

        // Buildings
        dayTheme.add(new MapSetting("layers.building.building.draw.polygons.color", "[0.961, 0.961, 0.961, 1.00]"));
        // Flat buildings take 0.961 while extruded faces and lines take full white. These two
        // extruded strings are written as 1.0 and 1.00 mixed, without the three-decimal form used
        // elsewhere.
        dayTheme.add(new MapSetting("layers.building.extruded.draw.polygons.color", "[1.0, 1.00, 1.00, 1.0]"));
        dayTheme.add(new MapSetting("layers.building.extruded.draw.lines.color", "[1.0, 1.00, 1.0, 1.0]"));

        // Points of interest
        dayTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        // POI text colors are unchanged from getDaySettings: a black fill with a white stroke on
        // building3d and poi_z14 through poi_z18.
        dayTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Roads names
        dayTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Road labels here use a pure black fill with a white stroke on all three sublayers. The
        // default day fill of 0.157, 0.133, 0.110 is replaced.
        dayTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Other
        dayTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.stroke.color", "[0.561, 0.561, 0.561, 1.00]"));
        dayTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.stroke.color", "[0.561, 0.561, 0.561, 1.00]"));

        // Place Village
        dayTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place_village.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place_village.text.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Place Town
        dayTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Place District
        dayTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place City
        dayTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        // Both city sublayers use a 0.188 fill with a black stroke here, matching the village and
        // town entries above, unlike the 0.459 fill and white strokes of getDaySettings.
        dayTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.fill", "[0.188, 0.188, 0.188, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Place State
        dayTheme.add(new MapSetting("layers.place.state.draw.text.font.fill", "[0.459, 0.459, 0.459, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.state.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Country
        dayTheme.add(new MapSetting("layers.place.country_3.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        // Only country_3 gets a black fill in this palette. country_2 and country_1 keep the
        // shared 0.259, 0.173, 0.173 fill, and all three keep white strokes.
        dayTheme.add(new MapSetting("layers.place.country_3.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_2.draw.text.font.fill", "[0.259, 0.173, 0.173, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_2.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_1.draw.text.font.fill", "[0.259, 0.173, 0.173, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.country_1.draw.text.font.stroke.color", "[1.000, 1.000, 1.000, 1.00]"));

        // Place Continent
        dayTheme.add(new MapSetting("layers.place.continent.draw.text.font.fill", "[0.000, 0.000, 0.000, 1.00]"));
        dayTheme.add(new MapSetting("layers.place.continent.draw.text.font.stroke.color", "[0.000, 0.000, 0.000, 1.00]"));

        // Boundaries
        dayTheme.add(new MapSetting("layers.boundary.boundary_3.draw.lines-dash.color", "[0.667, 0.667, 0.667, 1.00]"));
        dayTheme.add(new MapSetting("layers.boundary.boundary_2.draw.lines-dash.color", "[0.424, 0.612, 0.678, 1.00]"));
        // A new list is returned on each call, with the same number of entries as getDaySettings.
        return dayTheme;
    }

    /**
     * The default night palette, used for any non-DAY theme whose region does not match "NE". It
     * lists the same keys in the same order as the day builders, with global.poiTheme set to
     * "night". Several values are reused across groups. The background value returns as the
     * road-label and city-label stroke, the water-label pair returns as the POI text pair, and the
     * state fill returns for the aerodrome building polygons.
     */
    private static ArrayList<MapSetting> getNightSettings() {
        ArrayList<MapSetting> nightTheme = new ArrayList<>();

        nightTheme.add(new MapSetting("global.poiTheme", "night"));

        // This background value, 0.016, 0.043, 0.075, is reused below as the stroke of the
        // road-name labels and the city labels in both night palettes.
        nightTheme.add(new MapSetting("scene.background.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Landcover
        nightTheme.add(new MapSetting("layers.landcover.landcover_sand.draw.polygons.color", "[0.094, 0.098, 0.000, 1.00]"));
        // The landcover and landuse values below are the same in getNightNeSettings, so the two
        // night palettes differ only from the parks onward.
        nightTheme.add(new MapSetting("layers.landcover.landcover_ice.draw.polygons.color", "[0.000, 0.059, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood1.draw.polygons.color", "[0.055, 0.027, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood2.draw.polygons.color", "[0.055, 0.102, 0.008, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood.draw.polygons.color", "[0.000, 0.082, 0.090, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_grass.draw.polygons.color", "[0.000, 0.098, 0.012, 1.00]"));

        // Landuse
        nightTheme.add(new MapSetting("layers.landuse1.landuse_residential.draw.polygons.color", "[0.043, 0.035, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_commercial.draw.polygons.color", "[0.047, 0.020, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_retail.draw.polygons.color", "[0.043, 0.016, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_industrial.draw.polygons.color", "[0.055, 0.035, 0.000, 1.00]"));

        nightTheme.add(new MapSetting("layers.landuse1.landuse_railway.draw.polygons.color", "[0.063, 0.063, 0.063, 1.00]"));

        nightTheme.add(new MapSetting("layers.landuse1.landuse_college.draw.polygons.color", "[0.000, 0.008, 0.067, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_cemetery.draw.polys-blended.color", "[0.016, 0.043, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_hospital.draw.polygons.color", "[0.078, 0.000, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_school.draw.polygons.color", "[0.000, 0.004, 0.071, 1.00]"));

        // Water
        nightTheme.add(new MapSetting("layers.water.water.draw.polygons.color", "[0.000, 0.008, 0.016, 1.00]"));
        // Water polygons, the world ocean and waterway lines share one value here and in
        // getNightNeSettings, unlike getDayNeSettings, where the water polygons alone differ.
        nightTheme.add(new MapSetting("layers.worldocean.water.draw.polygons.color", "[0.000, 0.008, 0.016, 1.00]"));
        nightTheme.add(new MapSetting("layers.waterway.waterway1.draw.lines.color", "[0.000, 0.008, 0.016, 1.00]"));
        // The water label fill 0.537, 0.655, 0.784 with stroke 0.235, 0.400, 0.584 is the same
        // pair given to building3d and every styled POI zoom sublayer further down.
        nightTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));

        // Runways
        nightTheme.add(new MapSetting("layers.aeroway.aeroway_roads.draw.lines.color", "[0.102, 0.129, 0.157, 1.00]"));
        // Runways take 0.102, 0.129, 0.157 in both night palettes, a value not reused by the rail
        // entries, which use the road case color instead.
        nightTheme.add(new MapSetting("layers.aeroway.aeroway_roads2.draw.lines.color", "[0.102, 0.129, 0.157, 1.00]"));

        //Aerodromes
        nightTheme.add(new MapSetting("layers.aerodrome_label.aerodrome_building.draw.polygons.color", "[0.278, 0.455, 0.639, 1.00]"));

        // Mountain Peaks
        nightTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        // The mountain fill 0.349, 0.529, 0.839 is also the city label fill. The stroke reuses the
        // road case value 0.118, 0.149, 0.180.
        nightTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.stroke.color", "[0.118, 0.149, 0.180, 1.00]"));

        // House Numbers
        nightTheme.add(new MapSetting("layers.housenumber.house_numbers.draw.text.font.fill", "[0.675, 0.733, 0.792, 1.00]"));

        // Parks
        nightTheme.add(new MapSetting("layers.park.parks.draw.polygons.outline.color", "[0.000, 0.067, 0.071, 1.00]"));
        // Park outline and park fill have the same value here, so the outline is not set apart
        // from the fill. park_outline and park_forest share a second value, 0.000, 0.082, 0.090,
        // which is also the landcover_wood color.
        nightTheme.add(new MapSetting("layers.park.parks.draw.polygons.color", "[0.000, 0.067, 0.071, 1.00]"));
        nightTheme.add(new MapSetting("layers.park.park_outline.draw.lines-dash.color", "[0.000, 0.082, 0.090, 1.00]"));
        nightTheme.add(new MapSetting("layers.park.park_forest.draw.polygons.color", "[0.000, 0.082, 0.090, 1.00]"));

        // Roads
        //motorway link
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        // Every layers.roads case in this palette is 0.118, 0.149, 0.180. Fills step by class:
        // secondary and tertiary 0.188, 0.235, 0.290, trunk 0.259, 0.322, 0.396, and motorways and
        // motorway links 0.255, 0.341, 0.482 in the tunnel, road and bridge variants.
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.tunnel_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //motorway
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        // motorway link
        nightTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.road_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.road_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //motorway
        nightTheme.add(new MapSetting("layers.roads.road_motorway.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //motorway link
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.bridge_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.bridge_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //motorway
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //tertiary
        nightTheme.add(new MapSetting("layers.roads.tunnel_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        nightTheme.add(new MapSetting("layers.roads.road_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        nightTheme.add(new MapSetting("layers.roads.bridge_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));


        // Most roads2 entries here use the case value 0.118, 0.149, 0.180 for both fill and case,
        // so minor roads, service tracks and tunnel links show no fill and case contrast.
        // road_link is the exception: its fill uses the secondary value 0.188, 0.235, 0.290.
        nightTheme.add(new MapSetting("layers.roads2.tunnel_minor.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));
        // Pedestrian paths, cycleways and the tunnel and bridge pedestrian keys share 0.122,
        // 0.161, 0.192 in this palette. getNightNeSettings moves the tunnel and bridge pedestrian
        // keys to other values.
        nightTheme.add(new MapSetting("layers.roads2.road_path_pedestrian.draw.lines-dash.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_cycle.draw.lines-cycle.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_street_case.draw.lines.outline.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_path_pedestrian.draw.lines-dash.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_service_track.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        // The bridge link case uses 0.149, 0.200, 0.286 and the bridge street case uses the
        // secondary fill value, so the two bridge case keys differ here, unlike in the day
        // palettes.
        nightTheme.add(new MapSetting("layers.roads2.bridge_link_case.draw.lines.color", "[0.149, 0.200, 0.286, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_street_case.draw.lines.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_path_pedestrian_case.draw.lines-dash.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));

        // Buildings
        nightTheme.add(new MapSetting("layers.building.building.draw.polygons.color", "[0.047, 0.075, 0.102, 1.00]"));
        // Flat buildings and extruded faces share 0.047, 0.075, 0.102, while extruded lines use
        // 0.067, 0.090, 0.122. These three values are identical in getNightNeSettings.
        nightTheme.add(new MapSetting("layers.building.extruded.draw.polygons.color", "[0.047, 0.075, 0.102, 1.00]"));
        nightTheme.add(new MapSetting("layers.building.extruded.draw.lines.color", "[0.067, 0.090, 0.122, 1.00]"));

        // Points of interest
        nightTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));

        // Roads names
        nightTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.fill", "[0.882, 0.922, 1.000, 1.00]"));
        // Road names use a 0.882, 0.922, 1.000 fill with the background value as stroke.
        // getNightNeSettings changes the second fill component to 0.992.
        nightTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.fill", "[0.882, 0.922, 1.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.fill", "[0.882, 0.922, 1.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Place Other
        nightTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.fill", "[0.573, 0.682, 0.812, 1.00]"));
        // place_other and place_other1 share a fill but differ in stroke: 0.188, 0.235, 0.290
        // against 0.788, 0.835, 0.890. In the day palettes both strokes are the same grey.
        nightTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.fill", "[0.573, 0.682, 0.812, 1.00]"));
        nightTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));

        // Place Village
        nightTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.fill", "[0.725, 0.831, 0.957, 1.00]"));
        // Village labels use a stroke of 0.788, 0.835, 0.890, the same as place_other1, on both
        // the icon_text and plain text sublayers.
        nightTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));
        nightTheme.add(new MapSetting("layers.place_village.text.draw.text.font.fill", "[0.725, 0.831, 0.957, 1.00]"));
        nightTheme.add(new MapSetting("layers.place_village.text.draw.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));

        // Place Town
        nightTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        // Town labels use a 0.816, 0.894, 0.988 fill with a 0.188, 0.235, 0.290 stroke. In this
        // default night palette district labels repeat the same pair.
        nightTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));

        // Place District
        nightTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));

        // Place City
        nightTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        // City labels use the mountain fill 0.349, 0.529, 0.839 with the background value as
        // stroke. This pair is the same in both night palettes.
        nightTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Place State
        nightTheme.add(new MapSetting("layers.place.state.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        // State, all three country levels and continent labels share the fill 0.278, 0.455, 0.639
        // and the stroke 0.125, 0.212, 0.302 in both night palettes.
        nightTheme.add(new MapSetting("layers.place.state.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Place Country
        nightTheme.add(new MapSetting("layers.place.country_3.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_3.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_2.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_2.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_1.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_1.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Place Continent
        nightTheme.add(new MapSetting("layers.place.continent.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.continent.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Boundaries
        nightTheme.add(new MapSetting("layers.boundary.boundary_3.draw.lines-dash.color", "[0.188, 0.235, 0.290, 1.00]"));
        // Both boundary levels get the same 0.188, 0.235, 0.290 here and in getNightNeSettings,
        // while the day palettes give the two levels different colors.
        nightTheme.add(new MapSetting("layers.boundary.boundary_2.draw.lines-dash.color", "[0.188, 0.235, 0.290, 1.00]"));

        // A new list is returned on each call, with the same number of entries as each day
        // palette.
        return nightTheme;
    }

    /**
     * The night palette used for any non-DAY theme whose region matches "NE" in any letter case.
     * It lists the same keys in the same order as getNightSettings and shares most of its values.
     * Among the differences are the tunnel motorway and motorway link fills, the road motorway
     * link fill, the bridge motorway link case, the tunnel and bridge pedestrian keys, the
     * road-label fill and the district labels.
     */
    private static ArrayList<MapSetting> getNightNeSettings() {
        ArrayList<MapSetting> nightTheme = new ArrayList<>();

        nightTheme.add(new MapSetting("global.poiTheme", "night"));

        nightTheme.add(new MapSetting("scene.background.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Landcover
        nightTheme.add(new MapSetting("layers.landcover.landcover_sand.draw.polygons.color", "[0.094, 0.098, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_ice.draw.polygons.color", "[0.000, 0.059, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood1.draw.polygons.color", "[0.055, 0.027, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood2.draw.polygons.color", "[0.055, 0.102, 0.008, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_wood.draw.polygons.color", "[0.000, 0.082, 0.090, 1.00]"));
        nightTheme.add(new MapSetting("layers.landcover.landcover_grass.draw.polygons.color", "[0.000, 0.098, 0.012, 1.00]"));

        // Landuse
        nightTheme.add(new MapSetting("layers.landuse1.landuse_residential.draw.polygons.color", "[0.043, 0.035, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_commercial.draw.polygons.color", "[0.047, 0.020, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_retail.draw.polygons.color", "[0.043, 0.016, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_industrial.draw.polygons.color", "[0.055, 0.035, 0.000, 1.00]"));

        nightTheme.add(new MapSetting("layers.landuse1.landuse_railway.draw.polygons.color", "[0.063, 0.063, 0.063, 1.00]"));

        nightTheme.add(new MapSetting("layers.landuse1.landuse_college.draw.polygons.color", "[0.000, 0.008, 0.067, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_cemetery.draw.polys-blended.color", "[0.016, 0.043, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_hospital.draw.polygons.color", "[0.078, 0.000, 0.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.landuse1.landuse_school.draw.polygons.color", "[0.000, 0.004, 0.071, 1.00]"));

        // Water
        nightTheme.add(new MapSetting("layers.water.water.draw.polygons.color", "[0.000, 0.008, 0.016, 1.00]"));
        nightTheme.add(new MapSetting("layers.worldocean.water.draw.polygons.color", "[0.000, 0.008, 0.016, 1.00]"));
        nightTheme.add(new MapSetting("layers.waterway.waterway1.draw.lines.color", "[0.000, 0.008, 0.016, 1.00]"));
        nightTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.water_name.water_label.draw.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));

        // Runways
        nightTheme.add(new MapSetting("layers.aeroway.aeroway_roads.draw.lines.color", "[0.102, 0.129, 0.157, 1.00]"));
        nightTheme.add(new MapSetting("layers.aeroway.aeroway_roads2.draw.lines.color", "[0.102, 0.129, 0.157, 1.00]"));

        //Aerodromes
        nightTheme.add(new MapSetting("layers.aerodrome_label.aerodrome_building.draw.polygons.color", "[0.278, 0.455, 0.639, 1.00]"));

        // Mountain Peaks
        nightTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        nightTheme.add(new MapSetting("layers.mountain_peak.mountain.draw.text.font.stroke.color", "[0.118, 0.149, 0.180, 1.00]"));

        // House Numbers
        nightTheme.add(new MapSetting("layers.housenumber.house_numbers.draw.text.font.fill", "[0.675, 0.733, 0.792, 1.00]"));

        // Parks
        nightTheme.add(new MapSetting("layers.park.parks.draw.polygons.outline.color", "[0.000, 0.067, 0.071, 1.00]"));
        nightTheme.add(new MapSetting("layers.park.parks.draw.polygons.color", "[0.000, 0.067, 0.071, 1.00]"));
        nightTheme.add(new MapSetting("layers.park.park_outline.draw.lines-dash.color", "[0.000, 0.082, 0.090, 1.00]"));
        nightTheme.add(new MapSetting("layers.park.park_forest.draw.polygons.color", "[0.000, 0.082, 0.090, 1.00]"));

        // Roads
        //motorway link
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        // The tunnel motorway link fill is 0.149, 0.200, 0.286 here, where getNightSettings uses
        // the motorway value 0.255, 0.341, 0.482.
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway_link.draw.lines-road.color", "[0.149, 0.200, 0.286, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.tunnel_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //motorway
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        // The tunnel motorway fill in the entry just above equals its case value 0.118, 0.149,
        // 0.180, so tunnel motorways show no fill and case contrast in this palette. road_motorway
        // and bridge_motorway keep the 0.255, 0.341, 0.482 fill.
        nightTheme.add(new MapSetting("layers.roads.tunnel_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        // motorway link
        nightTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        // The road motorway link fill in the entry just above uses the secondary value 0.188,
        // 0.235, 0.290 rather than the motorway value. Bridge motorway links further down keep the
        // motorway value.
        nightTheme.add(new MapSetting("layers.roads.road_motorway_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.road_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.road_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //motorway
        nightTheme.add(new MapSetting("layers.roads.road_motorway.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //motorway link
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        // The bridge motorway link case is 0.149, 0.200, 0.286 here instead of the 0.118, 0.149,
        // 0.180 that every other layers.roads case uses in both night palettes.
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway_link.draw.lines-case.color", "[0.149, 0.200, 0.286, 1.00]"));
        //secondary
        nightTheme.add(new MapSetting("layers.roads.bridge_secondary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_secondary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //trunk
        nightTheme.add(new MapSetting("layers.roads.bridge_trunk_primary.draw.lines-road.color", "[0.259, 0.322, 0.396, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_trunk_primary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        //motorway
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway.draw.lines-road.color", "[0.255, 0.341, 0.482, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_motorway-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        //tertiary
        nightTheme.add(new MapSetting("layers.roads.tunnel_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.tunnel_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        nightTheme.add(new MapSetting("layers.roads.road_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.road_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));

        nightTheme.add(new MapSetting("layers.roads.bridge_tertiary.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads.bridge_tertiary-case.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));


        nightTheme.add(new MapSetting("layers.roads2.tunnel_minor.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_service_track.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-road.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_minor2.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_path_pedestrian.draw.lines-dash.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_cycle.draw.lines-cycle.color", "[0.122, 0.161, 0.192, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_service_track.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-road.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_link.draw.lines-case.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.tunnel_street_case.draw.lines.outline.color", "[0.118, 0.149, 0.180, 1.00]"));
        // The tunnel pedestrian dash uses 0.149, 0.200, 0.286, the bridge link case value, where
        // getNightSettings uses the 0.122, 0.161, 0.192 path value.
        nightTheme.add(new MapSetting("layers.roads2.tunnel_path_pedestrian.draw.lines-dash.color", "[0.149, 0.200, 0.286, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.road_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_service_track.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_link_case.draw.lines.color", "[0.149, 0.200, 0.286, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_street_case.draw.lines.color", "[0.188, 0.235, 0.290, 1.00]"));
        // The bridge pedestrian case is 0.078, 0.102, 0.122 here, a value used by no other key in
        // the four palettes.
        nightTheme.add(new MapSetting("layers.roads2.bridge_path_pedestrian_case.draw.lines-dash.color", "[0.078, 0.102, 0.122, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_major_rail.draw.lines.color", "[0.118, 0.149, 0.180, 1.00]"));
        nightTheme.add(new MapSetting("layers.roads2.bridge_major_rail_hatching.draw.rail-dash.color", "[0.118, 0.149, 0.180, 1.00]"));

        // Buildings
        nightTheme.add(new MapSetting("layers.building.building.draw.polygons.color", "[0.047, 0.075, 0.102, 1.00]"));
        nightTheme.add(new MapSetting("layers.building.extruded.draw.polygons.color", "[0.047, 0.075, 0.102, 1.00]"));
        nightTheme.add(new MapSetting("layers.building.extruded.draw.lines.color", "[0.067, 0.090, 0.122, 1.00]"));

        // Points of interest
        nightTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.building3d.draw.poi3d.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z14.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z15.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z16.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z17.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.fill", "[0.537, 0.655, 0.784, 1.00]"));
        nightTheme.add(new MapSetting("layers.poi.poi_z18.draw.icons.text.font.stroke.color", "[0.235, 0.400, 0.584, 1.00]"));

        // Roads names
        nightTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.fill", "[0.882, 0.992, 1.000, 1.00]"));
        // The road-name fill here is 0.882, 0.992, 1.000, which differs from getNightSettings only
        // in the second component, 0.992 against 0.922. The background-value stroke is unchanged.
        nightTheme.add(new MapSetting("layers.road_name.road_label.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.fill", "[0.882, 0.992, 1.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_minor.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.fill", "[0.882, 0.992, 1.000, 1.00]"));
        nightTheme.add(new MapSetting("layers.road_name.road_label_tertiary.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Place Other
        nightTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.fill", "[0.573, 0.682, 0.812, 1.00]"));
        nightTheme.add(new MapSetting("layers.place2.place_other.draw.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.fill", "[0.573, 0.682, 0.812, 1.00]"));
        nightTheme.add(new MapSetting("layers.place2.place_other1.draw.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));

        // Place Village
        nightTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.fill", "[0.725, 0.831, 0.957, 1.00]"));
        nightTheme.add(new MapSetting("layers.place_village.icon_text.draw.icons.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));
        nightTheme.add(new MapSetting("layers.place_village.text.draw.text.font.fill", "[0.725, 0.831, 0.957, 1.00]"));
        nightTheme.add(new MapSetting("layers.place_village.text.draw.text.font.stroke.color", "[0.788, 0.835, 0.890, 1.00]"));

        // Place Town
        nightTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_town.icon_text.draw.icons.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.fill", "[0.816, 0.894, 0.988, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_town.text.draw.text.font.stroke.color", "[0.188, 0.235, 0.290, 1.00]"));

        // Place District
        nightTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        // District labels here take the state pair, fill 0.278, 0.455, 0.639 and stroke 0.125,
        // 0.212, 0.302, rather than the town pair that getNightSettings gives them.
        nightTheme.add(new MapSetting("layers.place.place_district.icon_text.draw.icons.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_district.text.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Place City
        nightTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_city.icon_text.draw.icons.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.fill", "[0.349, 0.529, 0.839, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.place_city.text.draw.text.font.stroke.color", "[0.016, 0.043, 0.075, 1.00]"));

        // Place State
        nightTheme.add(new MapSetting("layers.place.state.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.state.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Place Country
        nightTheme.add(new MapSetting("layers.place.country_3.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_3.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_2.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_2.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_1.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.country_1.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Place Continent
        nightTheme.add(new MapSetting("layers.place.continent.draw.text.font.fill", "[0.278, 0.455, 0.639, 1.00]"));
        nightTheme.add(new MapSetting("layers.place.continent.draw.text.font.stroke.color", "[0.125, 0.212, 0.302, 1.00]"));

        // Boundaries
        nightTheme.add(new MapSetting("layers.boundary.boundary_3.draw.lines-dash.color", "[0.188, 0.235, 0.290, 1.00]"));
        nightTheme.add(new MapSetting("layers.boundary.boundary_2.draw.lines-dash.color", "[0.188, 0.235, 0.290, 1.00]"));

        // A new list is returned on each call, so callers can change it without affecting later
        // results.
        return nightTheme;
    }


    /**
     * Returns ten fixed entries on every call, independent of theme, region and density: nine
     * layer switches set to "false" and one camera switch set to "true". All values are strings,
     * like the color values in the palette builders.
     */
    public static ArrayList<MapSetting> getHiddenLayerSettings() {
        ArrayList<MapSetting> layerSettings = new ArrayList<>();

        // House numbers are switched off here even though every palette sets a fill color for
        // them, so both kinds of list name the same housenumber sublayer.
        layerSettings.add(new MapSetting("layers.housenumber.house_numbers.enabled", "false"));
        // The POI switches cover every zoom sublayer from poi_z11 through poi_z18, eight entries
        // in all. This is a wider range than the z14 to z18 sublayers the palettes give text
        // colors to.
        layerSettings.add(new MapSetting("layers.poi.poi_z11.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z12.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z13.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z14.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z15.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z16.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z17.enabled", "false"));
        layerSettings.add(new MapSetting("layers.poi.poi_z18.enabled", "false"));
        // This is the only entry in the list whose key does not start with layers. It targets
        // cameras.navigation-camera rather than a layer, and unlike the others it sets a value of
        // "true".
        layerSettings.add(new MapSetting("cameras.navigation-camera.active", "true"));
        // A new list is built on every call, so a caller can remove or change entries without
        // affecting later results.
        return layerSettings;
    }
}
