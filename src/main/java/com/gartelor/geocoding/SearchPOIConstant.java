/*
 * Turns POI type ids into search filters of two kinds: a WhitelistPoiCategoryFilter of
 * DoubleLinkedPoiCategory entries from getOfflinePOIFilter, and a list of lowercase type words
 * from getOnlinePOIFilter. getPOITypeID turns a text label into one of the int constants, so the
 * usual path is label, then id, then one or both filters. The class holds no mutable state, and
 * each builder makes a new filter or ArrayList on every call, so a caller may change what it gets
 * without affecting later calls. An unknown label gives NONE, and NONE or any id without a case
 * gives null from both filter methods, so callers must check for null before using the result.
 */
package com.gartelor.geocoding;

import com.gartelor.geocoding.offline_core.poi.DoubleLinkedPoiCategory;
import com.gartelor.geocoding.offline_core.poi.PoiCategoryFilter;
import com.gartelor.geocoding.offline_core.poi.WhitelistPoiCategoryFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Used only through static members, with no instance. The int constants are case labels in both
 * filter switches, so each must stay a compile-time constant with a distinct value. Two constants
 * with the same value would make those switches fail to compile with a duplicate case label. Each
 * constant except NONE has exactly one case in each switch, so a new id needs a case in both
 * switches and at least one label in getPOITypeID.
 */
public class SearchPOIConstant
{
    /**
     * Sentinel that getPOITypeID returns when no label matches. Neither filter switch has a case
     * for -1, so passing it on gives null rather than a filter.
     */
    public final static int  NONE = -1;
    /**
     * The ids are not contiguous. Values such as 1, 3 to 6 or 8 to 9 have no constant and no case,
     * so passing them to either filter method gives null.
     */
    public final static int  RESTAURANTS = 0;      //restaurants
    public final static int  FAST_FOOD = 2;      //fast food
    public final static int  CAFE = 7;      //coffe
    /**
     * Group id. Offline it bundles the categories built alone for CAFE, FAST_FOOD and RESTAURANTS
     * (7, 2 and 0). Online it gives restaurant, cafe and fast_food.
     */
    public final static int  FOOD = 10;      //food everywhere
    public final static int  SCHOOL_GROUNDS = 12;      //school-grounds
    public final static int  PUBLIC_LIBRARY = 14;      //public library
    public final static int  CHARGING_STATION = 27;      //charging station
    public final static int  FUEL = 28;      //fuel
    public final static int  ATM = 29;      //ATM
    public final static int  BANKS = 30;      //Banks
    /**
     * Group id. Offline it adds three categories (31, 30 and 29); online it gives only atm and
     * bank. So the offline result holds one more category than the online one.
     */
    public final static int  CASH = 32;      //Cash,Money,Bank,ATM
    public final static int  PHARMACIES = 33;      //Pharmacies
    public final static int  HOSPITAL = 34;      //Hospital
    /**
     * Group id joining HOSPITAL and PHARMACIES: categories 34 and 33 offline, and hospital and
     * pharmacy online.
     */
    public final static int  HEALTH = 40;      //Health,Hospital,Pharmacie
    public final static int  EMBASSIES = 53;      //embassies
    public final static int  FIRE_STATIONS = 54;      //fire stations
    public final static int  CHURCHES_MOSQUES_TEMPLES = 58;      //Churches,Mosques,Temples
    public final static int  TOILET = 67;      //Public toilet
    public final static int  AIRPORT = 71;      //Airport
    public final static int  TERMINALS = 75;      //Terminals
    public final static int  BUS_STOPS = 142;      //Bus stops
    /**
     * Offline it adds categories 142 and 149. Online it gives the same single bus_stop entry as
     * BUS_STOPS.
     */
    public final static int  TRANSPORT = 150;      //Transport
    public final static int  GOLF_COURSES = 169;      //Golf courses
    public final static int  MARINAS = 171;	    //Marinas
    public final static int  PARKS = 174;      	//park
    public final static int  PITCHES = 175;      //Sports pitches
    public final static int  SPORTS_CENTRE = 178;      //Sports centres
    public final static int  STADIUMS = 179;      //Stadiums
    /**
     * Group id whose offline filter holds the six categories also built one by one for STADIUMS,
     * SPORTS_CENTRE, MARINAS, GOLF_COURSES, PARKS and PITCHES.
     */
    public final static int  LEISURE = 183;      //leisure (marinas, parks, pitches, stadionms,...)
    public final static int  GOVERNMENT = 214;      //Government
    /**
     * Both filter methods give this id the same content as GOVERNMENT: category 214 offline and
     * the word government online.
     */
    public final static int  PUBLIC = 216;      //Public
    public final static int  CARS = 239;
    public final static int  CAR_REPAIRS = 240;
    public final static int  DEPARTMENT_STORES = 252;
    public final static int  GENERAL = 267;
    public final static int  MALLS = 282;
    public final static int  SUPERMARKET = 301;
    /**
     * Group id: department stores, malls, supermarkets and general, in both filter methods.
     */
    public final static int  SHOPPING = 309;
    public final static int  ATTRACTIONS = 369;
    public final static int  HOSTELS = 376;
    public final static int  MUSEUMS = 380;
    /**
     * Declared after HOSTELS, although its value 378 falls between HOSTELS (376) and MUSEUMS
     * (380). Declaration order plays no part, since the switches match on value only.
     */
    public final static int  INFORMATION = 378;
    /**
     * Group id covering attractions, museums, information and hostels. Neither filter for this id
     * includes the hotel entries used by SLEEPING.
     */
    public final static int  TOURISM = 385;
    /**
     * From here the values jump to 1001 and above. Offline, COLLEGES and UNIVERSITY both reuse
     * school grounds category 12. Online, they share the single entry university;college.
     */
    public final static int  COLLEGES = 1001;
    public final static int  UNIVERSITY = 1002;
    /**
     * Reached from the labels Resorts, Hotels and Sleeping. It maps to the hotel builders, not to
     * HOSTELS.
     */
    public final static int  SLEEPING = 1003;

    /*
    Offline category filter for a POI type id, or null for an unknown id
     */
    public static PoiCategoryFilter getOfflinePOIFilter(int poi_iD)
    {
        // Every case returns at once, so none falls through to the next case. An id with no case
        // leaves the switch and reaches the null below.
        switch (poi_iD)
        {
            case RESTAURANTS:
                return getPOIRestaurantsFilter();
            case FAST_FOOD:
                return getPOIFastFoodFilter();
            case CAFE:
                return getPOICafeFilter();
            case FOOD:
                return getPOIFoodFilter();
            case SCHOOL_GROUNDS:
                return getPOISchoolgroundsFilter();
            // COLLEGES has value 1001 but sits among the small ids here. Position in the switch
            // does not matter, only the value.
            case COLLEGES:
                return getPOICollegesFilter();
            case PUBLIC_LIBRARY:
                return getPOIPubliclibraryFilter();
            case CHARGING_STATION:
                return getPOIChargestationFilter();
            case FUEL:
                return getPOIFuelFilter();
            case ATM:
                return getPOIAtmFilter();
            case BANKS:
                return getPOIBanksFilter();
            case PHARMACIES:
                return getPOIPharmaciesFilter();
            case HOSPITAL:
                return getPOIHospitalFilter();
            // CASH gets its own three-category builder rather than a merge of the ATM and BANKS
            // filters. So changes to those two builders do not reach it.
            case CASH:
                return getPOICashFilter();
            case HEALTH:
                return getPOIHealthFilter();
            case EMBASSIES:
                return getPOIEmbassiesFilter();
            case FIRE_STATIONS:
                return getPOIFireStationsFilter();
            case CHURCHES_MOSQUES_TEMPLES:
                return getPOIChurchesMosquesTemplesFilter();
            case TOILET:
                return getPOIToiletsFilter();
            case AIRPORT:
                return getPOIAirportFilter();
            case TERMINALS:
                return getPOITerminalsFilter();
            case MALLS:
                return getPOIMallsFilter();
            case BUS_STOPS:
                return getPOIBusStopsFilter();
            // TRANSPORT has its own builder with two categories. BUS_STOPS, just above, adds only
            // the first of them.
            case TRANSPORT:
                return getPOITransportFilter();
            case GOLF_COURSES:
                return getPOIGolfcoursesFilter();
            case MARINAS:
                return getPOIMarinasFilter();
            case PARKS:
                return getPOIParksFilter();
            case PITCHES:
                return getPOIPitchesFilter();
            case SPORTS_CENTRE:
                return getPOISportscenterFilter();
            case STADIUMS:
                return getPOIStadiumsFilter();
            case LEISURE:
                return getPOILeisureFilter();
            case GOVERNMENT:
                return getPOIGovernmentFilter();
            case PUBLIC:
                return getPOIPublicFilter();
            case CARS:
                return getPOICarFilter();
            case CAR_REPAIRS:
                return getPOICarRepairsFilter();
            case DEPARTMENT_STORES:
                return getPOIDepartmentStoresFilter();
            case GENERAL:
                return getPOIGeneralFilter();
            case SUPERMARKET:
                return getPOISupermarketsFilter();
            case SHOPPING:
                return getPOIShoppingFilter();
            case INFORMATION:
                return getPOIInformationFilter();
            case TOURISM:
                return getPOITourismFilter();
            case HOSTELS:
                return getPOIHostelsFilter();
            case MUSEUMS:
                return getPOIMuseumsFilter();
            case ATTRACTIONS:
                return getPOIAttractionFilter();
            case UNIVERSITY:
                return getPOIUniversityFilter();
            // SLEEPING is served by getPOIHotelsFilter. The builder name does not follow the
            // constant name, so change that method when changing this id.
            case SLEEPING:
                return getPOIHotelsFilter();
        }
        // Reached for NONE and for any int that is not one of the constants listed above.
        return null;
    }

    /**
     * Adds three categories in the order 72, 75, 71, so an AIRPORT search also covers category 75,
     * which TERMINALS adds alone. The labels Airport and Aerodrome reach this builder.
     */
    private static PoiCategoryFilter getPOIAirportFilter()
    {
        // Every builder in this class creates each DoubleLinkedPoiCategory from a display title,
        // null as the second argument and a number. The number is what ties a category to the
        // data; the title text differs between builders only in wording.
        DoubleLinkedPoiCategory poi_Airport_Terminals = new DoubleLinkedPoiCategory("Airport terminals", null, 72);
        DoubleLinkedPoiCategory poi_Terminals = new DoubleLinkedPoiCategory("Terminals", null, 75);
        DoubleLinkedPoiCategory poi_Airport = new DoubleLinkedPoiCategory("Airports", null, 71);
        // A fresh filter is made on every call, and the categories go in through addCategory in
        // the order of the statements below.
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Airport_Terminals);
        poiCategoryFilter.addCategory(poi_Terminals);
        poiCategoryFilter.addCategory(poi_Airport);
        return poiCategoryFilter;
    }

    /**
     * Single category 29, equal to the ATM constant. getPOICashFilter adds the same title and
     * number as the last of its three entries.
     */
    private static PoiCategoryFilter getPOIAtmFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("ATMs and cash points", null, 29);
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();

        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 369, equal to ATTRACTIONS. getPOITourismFilter adds an identical Attractions
     * entry as its first category.
     */
    private static PoiCategoryFilter getPOIAttractionFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Attractions", null, 369);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 30, equal to BANKS. It is also the second entry of getPOICashFilter. Reached
     * from the labels Bank and Banks.
     */
    private static PoiCategoryFilter getPOIBanksFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Banks", null, 30);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 142, equal to BUS_STOPS. getPOITransportFilter adds the same entry first and
     * then category 149.
     */
    private static PoiCategoryFilter getPOIBusStopsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Bus stops", null, 142);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 7, equal to CAFE. It is also the first of the three entries in
     * getPOIFoodFilter.
     */
    private static PoiCategoryFilter getPOICafeFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Cafes", null, 7);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 239, equal to CARS. The labels CARS, Car and Cars lead here.
     */
    private static PoiCategoryFilter getPOICarFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Cars", null, 239);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 240, equal to CAR_REPAIRS. The generic label Repairs also leads here, not to
     * any other group.
     */
    private static PoiCategoryFilter getPOICarRepairsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Car repairs", null, 240);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Adds currency exchange (31), banks (30) and ATMs (29) in that order. No constant in this
     * class has the value 31, so this builder is the only path that includes category 31.
     */
    private static PoiCategoryFilter getPOICashFilter()
    {
        DoubleLinkedPoiCategory poi_Currency_Exchange = new DoubleLinkedPoiCategory("Currency exchange places", null, 31);
        DoubleLinkedPoiCategory poi_Banks = new DoubleLinkedPoiCategory("Banks", null, 30);
        DoubleLinkedPoiCategory poi_ATMs = new DoubleLinkedPoiCategory("ATMs and cash points", null, 29);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Currency_Exchange);
        poiCategoryFilter.addCategory(poi_Banks);
        poiCategoryFilter.addCategory(poi_ATMs);

        return poiCategoryFilter;
    }

    /**
     * Single category 27, equal to CHARGING_STATION. getPOIFuelFilter adds the same entry, so a
     * FUEL search offline also covers charging.
     */
    private static PoiCategoryFilter getPOIChargestationFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Electric vehicle charging facilities", null, 27);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 58. Seven labels in getPOITypeID lead here, from Churche to Place of
     * worship.
     */
    private static PoiCategoryFilter getPOIChurchesMosquesTemplesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Churches, mosques, temples", null, 58);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Builds the same single School grounds category (12) as getPOISchoolgroundsFilter and
     * getPOIUniversityFilter. So SCHOOL_GROUNDS, COLLEGES and UNIVERSITY give equal offline
     * results.
     */
    private static PoiCategoryFilter getPOICollegesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("School grounds", null, 12);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 252, also the first entry of getPOIShoppingFilter. The labels Stores and
     * Groceries lead here too.
     */
    private static PoiCategoryFilter getPOIDepartmentStoresFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Department stores", null, 252);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 53. Reached from Embassy, Embassies and EMBASSIES.
     */
    private static PoiCategoryFilter getPOIEmbassiesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Embassies", null, 53);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 2, equal to FAST_FOOD, and also the middle entry of getPOIFoodFilter.
     */
    private static PoiCategoryFilter getPOIFastFoodFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Fast food restaurants", null, 2);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 54. The short label Fire also leads here.
     */
    private static PoiCategoryFilter getPOIFireStationsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Fire stations", null, 54);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Adds cafes (7), fast food (2) and restaurants (0) in that order. Each entry matches one of
     * the single-category builders, so FOOD is their union.
     */
    private static PoiCategoryFilter getPOIFoodFilter()
    {
        DoubleLinkedPoiCategory poi_Cafes = new DoubleLinkedPoiCategory("Cafes", null, 7); //CAFE
        DoubleLinkedPoiCategory poi_Fast_Food_Restaurants = new DoubleLinkedPoiCategory("Fast food restaurants", null, 2); //FAST_FOOD
        DoubleLinkedPoiCategory poi_Restaurants = new DoubleLinkedPoiCategory("Restaurants", null, 0); //RESTAURANT

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Cafes);
        poiCategoryFilter.addCategory(poi_Fast_Food_Restaurants);
        poiCategoryFilter.addCategory(poi_Restaurants);
        return poiCategoryFilter;
    }

    /**
     * Two entries, fuel stations then charging facilities (27). A FUEL search offline includes
     * charging facilities, the same pair of kinds the online FUEL list uses.
     */
    private static PoiCategoryFilter getPOIFuelFilter()
    {
        DoubleLinkedPoiCategory poi_Fuel = new DoubleLinkedPoiCategory("Fuel stations", null, 24);
        DoubleLinkedPoiCategory poi_Charging_Station = new DoubleLinkedPoiCategory("Electric vehicle charging facilities", null, 27);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Fuel);
        poiCategoryFilter.addCategory(poi_Charging_Station);
        return poiCategoryFilter;
    }

    /**
     * Single category 267, equal to GENERAL, and also the last entry of getPOIShoppingFilter.
     */
    private static PoiCategoryFilter getPOIGeneralFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("General", null, 267);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 169. It is also the fourth of the six leisure categories.
     */
    private static PoiCategoryFilter getPOIGolfcoursesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Golf courses", null, 169);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 214. getPOIPublicFilter builds the identical entry, so GOVERNMENT and PUBLIC
     * match the same places offline.
     */
    private static PoiCategoryFilter getPOIGovernmentFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Government", null, 214);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Two entries: Hospitals (34) then Pharmacies (33). The variable poi_Clinics holds the
     * Hospitals category, and the labels Clinic and Clinics go to HOSPITAL, not here.
     */
    private static PoiCategoryFilter getPOIHealthFilter()
    {
        DoubleLinkedPoiCategory poi_Clinics = new DoubleLinkedPoiCategory("Hospitals", null, 34); //HOSPITAL
        DoubleLinkedPoiCategory poi_Pharmacies = new DoubleLinkedPoiCategory("Pharmacies", null, 33); //Pharmacy

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Clinics);
        poiCategoryFilter.addCategory(poi_Pharmacies);
        return poiCategoryFilter;
    }

    /**
     * Single category 34, equal to HOSPITAL. It is the first entry of getPOIHealthFilter too.
     */
    private static PoiCategoryFilter getPOIHospitalFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Hospitals", null, 34);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 376, equal to HOSTELS, and the fourth entry of getPOITourismFilter.
     */
    private static PoiCategoryFilter getPOIHostelsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Hostels", null, 376);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Reached only through SLEEPING. It builds one Hotels category carrying 377, a value that no
     * constant in this class has, so no other id covers it.
     */
    private static PoiCategoryFilter getPOIHotelsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Hotels", null, 377);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Reached through INFORMATION. It builds one Information category carrying the number 369.
     */
    private static PoiCategoryFilter getPOIInformationFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Information", null, 369);
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Adds stadiums (179), sports centres (178), marinas (171), golf courses (169), parks (174)
     * and pitches (175) in that order. Each entry equals one single-category builder below.
     */
    private static PoiCategoryFilter getPOILeisureFilter()
    {
        DoubleLinkedPoiCategory poi_Stadions = new DoubleLinkedPoiCategory("Stadiums", null, 179); //STADIUM
        DoubleLinkedPoiCategory poi_Sports_Centres = new DoubleLinkedPoiCategory("Sports centres", null, 178); //SPORTS_CENTRE
        DoubleLinkedPoiCategory poi_Marinas = new DoubleLinkedPoiCategory("Marinas", null, 171); //MARINA
        DoubleLinkedPoiCategory poi_Golf_Courses = new DoubleLinkedPoiCategory("Golf courses", null, 169); //GOLF_COURSE
        DoubleLinkedPoiCategory poi_Parks = new DoubleLinkedPoiCategory("Parks", null, 174); //PARK
        DoubleLinkedPoiCategory poi_Pitches = new DoubleLinkedPoiCategory("Pitches", null, 175); //PITCH
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Stadions);
        poiCategoryFilter.addCategory(poi_Sports_Centres);
        poiCategoryFilter.addCategory(poi_Marinas);
        poiCategoryFilter.addCategory(poi_Golf_Courses);
        poiCategoryFilter.addCategory(poi_Parks);
        poiCategoryFilter.addCategory(poi_Pitches);
        return poiCategoryFilter;
    }

    /**
     * Single category 282, equal to MALLS, and the second entry of getPOIShoppingFilter.
     */
    private static PoiCategoryFilter getPOIMallsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Malls", null, 282);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 171, equal to MARINAS, and also in the leisure group.
     */
    private static PoiCategoryFilter getPOIMarinasFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Marinas", null, 171);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 380, equal to MUSEUMS, and the second entry of getPOITourismFilter.
     */
    private static PoiCategoryFilter getPOIMuseumsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Museums", null, 380);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 174, equal to PARKS. The labels Parks and Park lead here.
     */
    private static PoiCategoryFilter getPOIParksFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Parks", null, 174);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 33, equal to PHARMACIES. The label Medicine also leads here.
     */
    private static PoiCategoryFilter getPOIPharmaciesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Pharmacies", null, 33);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 175, equal to PITCHES. The labels PITCHES, Pitches and Pitche lead here.
     */
    private static PoiCategoryFilter getPOIPitchesFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Pitches", null, 175);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Builds the same Government category (214) as getPOIGovernmentFilter, so PUBLIC and
     * GOVERNMENT give equal offline results.
     */
    private static PoiCategoryFilter getPOIPublicFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Government", null, 214);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 14, equal to PUBLIC_LIBRARY. Four labels, including Library and Libraries,
     * lead here.
     */
    private static PoiCategoryFilter getPOIPubliclibraryFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Public libraries", null, 14);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Category number 0 is a real value here, equal to RESTAURANTS. Code that treats 0 as "unset"
     * would drop restaurants from every search.
     */
    private static PoiCategoryFilter getPOIRestaurantsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Restaurants", null, 0); //restaurants

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 12, equal to SCHOOL_GROUNDS. The colleges and university builders produce
     * the same entry.
     */
    private static PoiCategoryFilter getPOISchoolgroundsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("School grounds", null, 12);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Adds department stores (252), malls (282), supermarkets (301) and general (267) in that
     * order. Each entry matches a single-category builder.
     */
    private static PoiCategoryFilter getPOIShoppingFilter()
    {
        DoubleLinkedPoiCategory poi_Department_Stores = new DoubleLinkedPoiCategory("Department stores", null, 252); //department_store
        DoubleLinkedPoiCategory poi_Malls = new DoubleLinkedPoiCategory("Malls", null, 282);
        DoubleLinkedPoiCategory poi_Supermarkets = new DoubleLinkedPoiCategory("Supermarkets", null, 301);
        DoubleLinkedPoiCategory poi_General = new DoubleLinkedPoiCategory("General", null, 267);
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Department_Stores);
        poiCategoryFilter.addCategory(poi_Malls);
        poiCategoryFilter.addCategory(poi_Supermarkets);
        poiCategoryFilter.addCategory(poi_General);
        return poiCategoryFilter;
    }


    /**
     * Single category 178, equal to SPORTS_CENTRE, and also in the leisure group.
     */
    private static PoiCategoryFilter getPOISportscenterFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Sports centres", null, 178);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 179, equal to STADIUMS, and the first entry of the leisure group.
     */
    private static PoiCategoryFilter getPOIStadiumsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Stadiums", null, 179);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 301, equal to SUPERMARKET, and the third entry of getPOIShoppingFilter.
     */
    private static PoiCategoryFilter getPOISupermarketsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Supermarkets", null, 301);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }
    /**
     * Single category 75, equal to TERMINALS. getPOIAirportFilter adds the same entry as its
     * second category.
     */
    private static PoiCategoryFilter getPOITerminalsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Terminals", null, 75);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Single category 67, equal to TOILET. Only the singular label Toilet leads here.
     */
    private static PoiCategoryFilter getPOIToiletsFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("Public toilets", null, 67);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }

    /**
     * Adds attractions, museums, information and hostels in that order. No hotel entry is added,
     * so SLEEPING results stay outside TOURISM.
     */
    private static PoiCategoryFilter getPOITourismFilter()
    {
        DoubleLinkedPoiCategory poi_Attractions = new DoubleLinkedPoiCategory("Attractions", null, 369);
        DoubleLinkedPoiCategory poi_Museums = new DoubleLinkedPoiCategory("Museums", null, 380);
        DoubleLinkedPoiCategory poi_Information = new DoubleLinkedPoiCategory("Information", null, 369);
        DoubleLinkedPoiCategory poi_Hotels_Resorts_Hostels = new DoubleLinkedPoiCategory("Hostels", null, 376);
        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi_Attractions);
        poiCategoryFilter.addCategory(poi_Museums);
        poiCategoryFilter.addCategory(poi_Information);
        poiCategoryFilter.addCategory(poi_Hotels_Resorts_Hostels);
        return poiCategoryFilter;
    }

    /**
     * Two entries: bus stops (142) then trunk way (149). No constant in this class has the value
     * 149, so only TRANSPORT includes it.
     */
    private static PoiCategoryFilter getPOITransportFilter()
    {
        DoubleLinkedPoiCategory poi_Bus = new DoubleLinkedPoiCategory("Bus stops", null, 142);
        DoubleLinkedPoiCategory poi_Trunk = new DoubleLinkedPoiCategory("Trunk way", null, 149);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();

        poiCategoryFilter.addCategory(poi_Bus);
        poiCategoryFilter.addCategory(poi_Trunk);

        return poiCategoryFilter;
    }

    /**
     * Same single School grounds category (12) as the schools and colleges builders.
     */
    private static PoiCategoryFilter getPOIUniversityFilter()
    {
        DoubleLinkedPoiCategory poi = new DoubleLinkedPoiCategory("School grounds", null, 12);

        WhitelistPoiCategoryFilter poiCategoryFilter = new WhitelistPoiCategoryFilter();
        poiCategoryFilter.addCategory(poi);
        return poiCategoryFilter;
    }
    /**
     * Matches the whole label exactly and with case, since a String switch compares with equals.
     * "Fast food" matches, but "fast food" or a label with a trailing space returns NONE. A null
     * label throws NullPointerException when the switch runs. Duplicate case strings would not
     * compile, so each label can lead to only one id.
     */
    public static int getPOITypeID(String poi_ImageName)
    {
        // Example: "Clinics" falls into the HOSPITAL group and returns 34. getOfflinePOIFilter
        // turns that into the Hospitals category 34, and getOnlinePOIFilter into the list holding
        // hospital.
        switch (poi_ImageName)
        {
            case "Restaurant":
            case "Restaurants":
                return RESTAURANTS;

            // Upper-case labels with underscores, such as FAST_FOOD, match only where listed. For
            // instance, "ATM" is not listed, so it returns NONE while "Atm" returns 29.
            case "Fast food":
            case "FAST_FOOD":
                return FAST_FOOD;

            case "Cafe":
            case "Cafes":
                return CAFE;

            case "Food":
                return FOOD;

            case "School":
            case "School grounds":
            case "SCHOOL_GROUNDS":
            case "School ground":
            case "Schools":
                return SCHOOL_GROUNDS;

            case "Public library":
            case "PUBLIC_LIBRARY":
            case "Library":
            case "Libraries":
                return PUBLIC_LIBRARY;

            case "Charging station":
            case "Charging stations":
            case "CHARGING_STATION":
                return CHARGING_STATION;


            // Only the exact label Fuel leads to FUEL. Any other spelling returns NONE, although
            // the FUEL filters also cover charging.
            case "Fuel":
                return FUEL;

            case "Atm":
            case "Atms":
                return ATM;

            case "Bank":
            case "Banks":
                return BANKS;

            // Medicine is grouped with the pharmacy labels, so it searches pharmacies only, not
            // hospitals.
            case "Pharmacy":
            case "Medicine":
            case "Pharmacies":
                return PHARMACIES;

            // Clinic labels map to HOSPITAL and so search the hospitals category 34 or the word
            // hospital; no clinic-specific entry exists in either filter.
            case "Clinic":
            case "Clinics":
            case "Hospital":
            case "Hospitals":
                return HOSPITAL;

            // Money and Cash lead to the combined CASH group, not to ATM or BANKS alone.
            case "Cash":
            case "Money":
                return CASH;

            case "Health":
                return HEALTH;

            case "Embassy":
            case "Embassies":
            case "EMBASSIES":
                return EMBASSIES;

            case "Fire Station":
            case "Fire":
            case "Fire Stations":
                return FIRE_STATIONS;

            case "Churche":
            case "Mosque":
            case "Temple":
            case "Churches":
            case "Mosques":
            case "Place of worship":
            case "Temples":
                return CHURCHES_MOSQUES_TEMPLES;

            // Only the singular is listed, so "Toilets" returns NONE, although the online list
            // uses the plural word toilets.
            case "Toilet":
                return TOILET;

            // Aerodrome maps to AIRPORT, whose filters also cover terminals.
            case "Airport":
            case "Aerodrome":
                return AIRPORT;

            case "TERMINALS":
            case "Terminals":
            case "Terminal":
                return TERMINALS;

            case "Malls":
            case "Mall":
                return MALLS;

            case "Bus stop":
            case "Bus stops":
                return BUS_STOPS;

            case "Transport":
                return TRANSPORT;

            case "Golf courses":
            case "Golf course":
            case "GOLF_COURSES":
                return GOLF_COURSES;

            case "Marinas":
            case "Marina":
            case "MARINAS":
                return MARINAS;

            case "Parks":
            case "Park":
                return PARKS;

            case "PITCHES":
            case "Pitches":
            case "Pitche":
                return PITCHES;

            // The upper-case form listed is the plural SPORTS_CENTRES, so the constant's own name,
            // SPORTS_CENTRE, returns NONE.
            case "Sports centre":
            case "SPORTS_CENTRES":
            case "Sports centres":
                return SPORTS_CENTRE;

            case "Stadiums":
            case "Stadium":
            case "STADIUMS":
                return STADIUMS;

            case "Leisure":
                return LEISURE;

            case "Government":
            case "GOVERNMENT":
                return GOVERNMENT;

            case "Public":
                return PUBLIC;

            case "CARS":
            case "Car":
            case "Cars":
                return CARS;

            case "Car Repair":
            case "Repairs":
            case "Car Repairs":
                return CAR_REPAIRS;

            // Stores and Groceries go to DEPARTMENT_STORES, not to SUPERMARKET, so they search
            // department stores only.
            case "Stores":
            case "Department Stores":
            case "Groceries":
            case "Department Store":
                return DEPARTMENT_STORES;

            case "General":
                return GENERAL;

            case "Supermarket":
            case "Supermarkets":
                return SUPERMARKET;

            case "Informations":
            case "Information":
            case "INFORMATION":
                return INFORMATION;

            case "TOURISM":
            case "Tourism":
                return TOURISM;

            case "Hostel":
            case "HOSTELS":
            case "Hostels":
                return HOSTELS;

            case "MUSEUMS":
            case "Museum":
            case "Museums":
                return MUSEUMS;

            case "Attraction":
            case "ATTRACTIONS":
            case "Attractions":
                return ATTRACTIONS;

            case "Universities":
            case "University":
            case "UNIVERSITY":
                return UNIVERSITY;

            // Resorts, Hotels and Sleeping all return SLEEPING, whose filters hold only hotel
            // entries. Hostel labels return HOSTELS instead.
            case "Resorts":
            case "Hotels":
            case "Sleeping":
                return SLEEPING;

            case "Shopping":
                return SHOPPING;

            case "COLLEGES":
            case "College":
            case "Colleges":
                return COLLEGES;
        }
        // Reached for any label not listed above. Passing the NONE it returns to either filter
        // method gives null.
        return NONE;
    }
/*
    Online type filter for a POI type id, or null for an unknown id
 */
    public static List<String> getOnlinePOIFilter(int poi_iD)
    {
        // Every case returns at once, so none falls through to the next. An id with no case
        // reaches the null at the end.
        switch (poi_iD)
        {
            case RESTAURANTS:
                return getOnlinePOIRestaurantsFilter();
            case FAST_FOOD:
                return getOnlinePOIFastFoodFilter();
            case CAFE:
                return getOnlinePOICafeFilter();
            case FOOD:
                return getOnlinePOIFoodFilter();
            case PUBLIC_LIBRARY:
                return getOnlinePOIPubliclibraryFilter();
            // CHARGING_STATION has no online builder of its own. It reuses the fuel list, so it
            // gives fuel then charging_station, while the offline filter for it holds only
            // category 27.
            case CHARGING_STATION:
                return getOnlinePOIFuelFilter();
            case FUEL:
                return getOnlinePOIFuelFilter();
            case ATM:
                return getOnlinePOIAtmFilter();
            case BANKS:
                return getOnlinePOIBanksFilter();
            case PHARMACIES:
                return getOnlinePOIPharmaciesFilter();
            case HOSPITAL:
                return getOnlinePOIHospitalFilter();
            case CASH:
                return getOnlinePOICashFilter();
            case HEALTH:
                return getOnlinePOIHealthFilter();
            case SCHOOL_GROUNDS:
                return getOnlinePOISchoolsFilter();
            case EMBASSIES:
                return getOnlinePOIEmbassyFilter();
            case FIRE_STATIONS:
                return getOnlinePOIFireStationsFilter();
            case CHURCHES_MOSQUES_TEMPLES:
                return getOnlinePOIChurchesMosquesTemplesFilter();
            case TOILET:
                return getOnlinePOIToiletsFilter();
            case AIRPORT:
                return getOnlinePOIAirportFilter();
            case TERMINALS:
                return getOnlinePOITerminalsFilter();
            case MALLS:
                return getOnlinePOIMallsFilter();
            // BUS_STOPS shares the transport builder, so both ids give the one-entry list
            // bus_stop.
            case BUS_STOPS:
                return getOnlinePOITransportFilter();
            case TRANSPORT:
                return getOnlinePOITransportFilter();
            case GOLF_COURSES:
                return getOnlinePOIGolfcoursesFilter();
            case MARINAS:
                return getOnlinePOIMarinaFilter();
            case PARKS:
                return getOnlinePOIParksFilter();
            case PITCHES:
                return getOnlinePOIPitchesFilter();
            case SPORTS_CENTRE:
                return getOnlinePOISportscenterFilter();
            case STADIUMS:
                return getOnlinePOIStadiumFilter();
            case LEISURE:
                return getOnlinePOILeisureFilter();
            case GOVERNMENT:
                return getOnlinePOIGovernmentFilter();
            case PUBLIC:
                return getOnlinePOIPublicFilter();
            case CARS:
                return getOnlinePOICarsFilter();
            case CAR_REPAIRS:
                return getOnlinePOICarRepairsFilter();
            case DEPARTMENT_STORES:
                return getOnlinePOIDepartmentStoresFilter();
            case GENERAL:
                return getOnlinePOIGeneralFilter();
            case SUPERMARKET:
                return getOnlinePOISupermarketsFilter();
            case SHOPPING:
                return getOnlinePOIShoppingFilter();
            case INFORMATION:
                return getOnlineInformationFilter();
            case TOURISM:
                return getOnlineTourismFilter();
            case ATTRACTIONS:
                return getOnlineAttractionFilter();
            case HOSTELS:
                return getOnlineHostelFilter();
            case MUSEUMS:
                return getOnlineMuseumsFilter();
            case COLLEGES:
                return getOnlinePOICollegesFilter();
            case UNIVERSITY:
                return getOnlinePOIUniversityFilter();
            case SLEEPING:
                return getOnlinePOISleepFilter();
        }
        // Reached for NONE and for any int that is not one of the constants.
        return null;
    }

    /**
     * Two entries, terminal then aerodrome. TERMINALS alone gives only terminal, so an AIRPORT
     * search online is the wider of the two.
     */
    private static List<String> getOnlinePOIAirportFilter()
    {
        List<String> air_filter = new ArrayList<>();
        air_filter.add("terminal");
        air_filter.add("aerodrome");
        return air_filter;
    }

    /**
     * One entry, atm. It is also the first of the two CASH entries.
     */
    private static List<String> getOnlinePOIAtmFilter()
    {
        List<String> atm_filter = new ArrayList<>();
        atm_filter.add("atm");
        return atm_filter;
    }

    /**
     * One entry, bank. It is also the second of the two CASH entries.
     */
    private static List<String> getOnlinePOIBanksFilter()
    {
        List<String> bank_filter = new ArrayList<>();
        bank_filter.add("bank");
        return bank_filter;
    }

    /**
     * One entry, cafe. It is also the second entry of the FOOD list.
     */
    private static List<String> getOnlinePOICafeFilter()
    {
        List<String> cafe_filter = new ArrayList<>();
        cafe_filter.add("cafe");
        return cafe_filter;
    }

    /**
     * One entry, car, for CARS.
     */
    private static List<String> getOnlinePOICarsFilter()
    {
        List<String> car_filter = new ArrayList<>();
        car_filter.add("car");
        return car_filter;
    }

    /**
     * One entry, car_repair, for CAR_REPAIRS and the labels that lead to it.
     */
    private static List<String> getOnlinePOICarRepairsFilter()
    {
        List<String> carRepair_filter = new ArrayList<>();
        carRepair_filter.add("car_repair");
        return carRepair_filter;
    }

    /**
     * Two entries in the order atm, bank. No currency exchange word is added, unlike the three
     * offline categories for CASH.
     */
    private static List<String> getOnlinePOICashFilter()
    {
        List<String> cash_filter = new ArrayList<>();
        cash_filter.add("atm");
        cash_filter.add("bank");
        return cash_filter;
    }

    /**
     * One entry, place_of_worship, shared by all seven church, mosque and temple labels.
     */
    private static List<String> getOnlinePOIChurchesMosquesTemplesFilter()
    {
        List<String> place_of_worship_filter = new ArrayList<>();
        place_of_worship_filter.add("place_of_worship");
        return place_of_worship_filter;
    }

    /**
     * The list holds a single string with both words joined by a semicolon, not two entries, so
     * its size is 1. getOnlinePOIUniversityFilter returns an equal list.
     */
    private static List<String> getOnlinePOICollegesFilter()
    {
        List<String> filter = new ArrayList<>();
        filter.add("university;college");
        return filter;
    }
    /**
     * One entry, department_store, also the first entry of the shopping list.
     */
    private static List<String> getOnlinePOIDepartmentStoresFilter()
    {
        List<String> department_store_filter = new ArrayList<>();
        department_store_filter.add("department_store");
        return department_store_filter;
    }

    /**
     * One entry, embassy, for EMBASSIES.
     */
    private static List<String> getOnlinePOIEmbassyFilter()
    {
        List<String> filter = new ArrayList<>();
        filter.add("embassy");
        return filter;
    }

    /**
     * One entry, fast_food, also the third entry of the FOOD list.
     */
    private static List<String> getOnlinePOIFastFoodFilter()
    {
        List<String> fastFood_filter = new ArrayList<>();
        fastFood_filter.add("fast_food");
        return fastFood_filter;
    }

    /**
     * One entry, fire_station, for FIRE_STATIONS.
     */
    private static List<String> getOnlinePOIFireStationsFilter()
    {
        List<String> fire_station_filter = new ArrayList<>();
        fire_station_filter.add("fire_station");
        return fire_station_filter;
    }

    /**
     * Entries in the order restaurant, cafe, fast_food. This is a different order from the offline
     * FOOD builder, which adds cafes first.
     */
    private static List<String> getOnlinePOIFoodFilter()
    {
        List<String> food_filter = new ArrayList<>();
        food_filter.add("restaurant");
        food_filter.add("cafe");
        food_filter.add("fast_food");
        return food_filter;
    }

    /**
     * Two entries, fuel then charging_station. It serves both FUEL and CHARGING_STATION, so
     * changing it changes both ids.
     */
    private static List<String> getOnlinePOIFuelFilter()
    {
        List<String> fuel_filter = new ArrayList<>();
        fuel_filter.add("fuel");
        fuel_filter.add("charging_station");
        return fuel_filter;
    }

    /**
     * One entry, general, also the third entry of the shopping list.
     */
    private static List<String> getOnlinePOIGeneralFilter()
    {
        List<String> general_filter = new ArrayList<>();
        general_filter.add("general");
        return general_filter;
    }

    /**
     * One entry, golf_course, also the last of the six leisure entries.
     */
    private static List<String> getOnlinePOIGolfcoursesFilter()
    {
        List<String> golfcourse_filter = new ArrayList<>();
        golfcourse_filter.add("golf_course");
        return golfcourse_filter;
    }

    /**
     * One entry, government. getOnlinePOIPublicFilter builds the same list for PUBLIC.
     */
    private static List<String> getOnlinePOIGovernmentFilter()
    {
        List<String> filter = new ArrayList<>();
        filter.add("government");
        return filter;
    }

    /**
     * Two entries, hospital then pharmacy, matching the offline health order of 34 then 33.
     */
    private static List<String> getOnlinePOIHealthFilter()
    {
        List<String> hoptial = new ArrayList<>();
        hoptial.add("hospital");
        hoptial.add("pharmacy");
        return hoptial;
    }

    /**
     * One entry, hospital. The clinic labels lead here through HOSPITAL.
     */
    private static List<String> getOnlinePOIHospitalFilter()
    {
        List<String> hoptial = new ArrayList<>();
        hoptial.add("hospital");
        return hoptial;
    }

    /**
     * One entry, attraction, also the first entry of the tourism list.
     */
    private static List<String> getOnlineAttractionFilter()
    {
        List<String> attraction = new ArrayList<>();
        attraction.add("attraction");
        return attraction;
    }

    /**
     * One entry, hostel, also the last entry of the tourism list.
     */
    private static List<String> getOnlineHostelFilter()
    {
        List<String> hostel = new ArrayList<>();
        hostel.add("hostel");
        return hostel;
    }

    /**
     * One entry, museum, also the second entry of the tourism list.
     */
    private static List<String> getOnlineMuseumsFilter()
    {
        List<String> museum = new ArrayList<>();
        museum.add("museum");
        return museum;
    }

    /**
     * One entry, information, also the third entry of the tourism list.
     */
    private static List<String> getOnlineInformationFilter()
    {
        List<String> information = new ArrayList<>();
        information.add("information");
        return information;
    }

    /**
     * Six entries in the order marina, park, stadium, sports_centre, pitch, golf_course. This
     * differs from the offline leisure order, which starts with stadiums.
     */
    private static List<String> getOnlinePOILeisureFilter()
    {

        List<String> type_filter = new ArrayList<>();
        type_filter.add("marina");
        type_filter.add("park");
        type_filter.add("stadium");
        type_filter.add("sports_centre");
        type_filter.add("pitch");
        type_filter.add("golf_course");
        return type_filter;
    }

    /**
     * One entry, mall. It is the last entry of the shopping list, while the offline shopping
     * filter adds malls second.
     */
    private static List<String> getOnlinePOIMallsFilter()
    {
        List<String> mall_filter = new ArrayList<>();
        mall_filter.add("mall");
        return mall_filter;
    }

    /**
     * One entry, marina, also the first entry of the leisure list.
     */
    private static List<String> getOnlinePOIMarinaFilter()
    {
        List<String> marina_filter = new ArrayList<>();
        marina_filter.add("marina");
        return marina_filter;
    }

    /**
     * One entry, park, also the second entry of the leisure list.
     */
    private static List<String> getOnlinePOIParksFilter()
    {
        List<String> park_filter = new ArrayList<>();
        park_filter.add("park");
        return park_filter;
    }

    /**
     * One entry, pharmacy, reached from Pharmacy, Pharmacies and Medicine.
     */
    private static List<String> getOnlinePOIPharmaciesFilter()
    {
        List<String> pharmacy_filter = new ArrayList<>();
        pharmacy_filter.add("pharmacy");
        return pharmacy_filter;
    }

    /**
     * One entry, pitch, also the fifth entry of the leisure list.
     */
    private static List<String> getOnlinePOIPitchesFilter()
    {
        List<String> pitch_filter = new ArrayList<>();
        pitch_filter.add("pitch");
        return pitch_filter;
    }

    /**
     * The same one-entry list, government, as getOnlinePOIGovernmentFilter.
     */
    private static List<String> getOnlinePOIPublicFilter()
    {
        List<String> public_filter = new ArrayList<>();
        public_filter.add("government");
        return public_filter;
    }

    /**
     * One entry, library, for PUBLIC_LIBRARY.
     */
    private static List<String> getOnlinePOIPubliclibraryFilter()
    {
        List<String> library_filter = new ArrayList<>();
        library_filter.add("library");
        return library_filter;
    }

    /**
     * One entry, restaurant, also the first entry of the FOOD list.
     */
    private static List<String> getOnlinePOIRestaurantsFilter()
    {
        List<String> restaurant_filter = new ArrayList<>();
        restaurant_filter.add("restaurant");
        return restaurant_filter;
    }

    /**
     * One entry, school, used only by SCHOOL_GROUNDS. COLLEGES and UNIVERSITY get
     * university;college instead, although all three share one offline category.
     */
    private static List<String> getOnlinePOISchoolsFilter()
    {
        List<String> school_filter = new ArrayList<>();
        school_filter.add("school");
        return school_filter;
    }
    /**
     * Entries in the order department_store, supermarket, general, mall, matching the four offline
     * shopping categories in a different order.
     */
    private static List<String> getOnlinePOIShoppingFilter()
    {
        List<String> type_filter = new ArrayList<>();
        type_filter.add("department_store");
        type_filter.add("supermarket");
        type_filter.add("general");
        type_filter.add("mall");
        return type_filter;
    }
    /**
     * One entry, hotel, for SLEEPING. No other online list contains it.
     */
    private static List<String> getOnlinePOISleepFilter()
    {
        List<String> filter = new ArrayList<>();
        filter.add("hotel");
        return filter;
    }
    /**
     * One entry, sports_centre, also the fourth entry of the leisure list.
     */
    private static List<String> getOnlinePOISportscenterFilter()
    {
        List<String> sports_centre_filter = new ArrayList<>();
        sports_centre_filter.add("sports_centre");
        return sports_centre_filter;
    }

    /**
     * One entry, stadium, for STADIUMS. The leisure list holds it as its third entry.
     */
    private static List<String> getOnlinePOIStadiumFilter()
    {
        List<String> leisure_filter = new ArrayList<>();
        leisure_filter.add("stadium");
        return leisure_filter;
    }
    /**
     * One entry, supermarket, also the second entry of the shopping list.
     */
    private static List<String> getOnlinePOISupermarketsFilter()
    {
        List<String> supermarket_filter = new ArrayList<>();
        supermarket_filter.add("supermarket");
        return supermarket_filter;
    }

    /**
     * One entry, terminal, also the first entry of the airport list.
     */
    private static List<String> getOnlinePOITerminalsFilter()
    {
        List<String> terminal_filter = new ArrayList<>();
        terminal_filter.add("terminal");
        return terminal_filter;
    }

    /**
     * One entry, toilets, in the plural, while getPOITypeID accepts only the singular label
     * Toilet.
     */
    private static List<String> getOnlinePOIToiletsFilter()
    {
        List<String> toilets_filter = new ArrayList<>();
        toilets_filter.add("toilets");
        return toilets_filter;
    }

    /**
     * One entry, bus_stop, serving both BUS_STOPS and TRANSPORT. The offline TRANSPORT filter also
     * adds category 149, which has no online counterpart here.
     */
    private static List<String> getOnlinePOITransportFilter()
    {
        List<String> bus_filter = new ArrayList<>();
        bus_filter.add("bus_stop");
        return bus_filter;
    }
    /**
     * Entries in the order attraction, museum, information, hostel, the same order as the offline
     * tourism builder.
     */
    private static List<String> getOnlineTourismFilter()
    {
        List<String> type_filter = new ArrayList<>();
        type_filter.add("attraction");
        type_filter.add("museum");
        type_filter.add("information");
        type_filter.add("hostel");
        return type_filter;
    }
    /**
     * One entry holding university;college as a single string, equal to the COLLEGES list, so a
     * list of size 1.
     */
    private static List<String> getOnlinePOIUniversityFilter()
    {
        List<String> school_filter = new ArrayList<>();
        school_filter.add("university;college");
        return school_filter;
    }

}
