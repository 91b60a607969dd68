package com.synevo.b;

import java.util.List;

/**
 * Reply of the Baidu place search (place/v2/search, output=json), parsed with fastjson. Only the
 * places under "results" are kept.
 */
public class LocationBean {

    private List<AddressEntity> results;

    public List<AddressEntity> getResults() {
        return results;
    }

    public void setResults(List<AddressEntity> results) {
        this.results = results;
    }

    /**
     * One place: its name, street address and coordinates.
     */
    public static class AddressEntity {
        private String name;
        private String address;
        private LocationEntity location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public LocationEntity getLocation() {
            return location;
        }

        public void setLocation(LocationEntity location) {
            this.location = location;
        }
    }

    /**
     * Latitude and longitude of a place.
     */
    public static class LocationEntity {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
