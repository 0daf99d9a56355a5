/*
 * Immutable summary of a course for listings: its id, name, number of holes, a completeness figure
 * and a Place with the venue's address, contacts and position. CourseSummary and Place both derive
 * equality, hash and text form from every field. Each constructor rejects null for its required
 * fields and leaves the others optional.
 */
package course;

import result.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class CourseSummary {
    private final String uuid;
    private final String name;
    /**
     * Stored as given; nothing here ties it to the length of a Course's hole list.
     */
    private final int holeCount;
    /**
     * A plain int with no range check here.
     */
    private final int completeness;
    /**
     * Required, so every summary carries a place object.
     */
    private final CourseSummary.Place place;

    public CourseSummary(String uuid, String name, int holeCount, int completeness, CourseSummary.Place place) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(place, "place");
        this.uuid = uuid;
        this.name = name;
        this.holeCount = holeCount;
        this.completeness = completeness;
        this.place = place;
    }

    public final int getCompleteness() {
        return this.completeness;
    }

    public final int getHoleCount() {
        return this.holeCount;
    }

    public final String getName() {
        return this.name;
    }

    public final CourseSummary.Place getPlace() {
        return this.place;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CourseSummary)) {
            return false;
        } else {
            CourseSummary summary = (CourseSummary)other;
            if (!Intrinsics.areEqual(this.uuid, summary.uuid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, summary.name)) {
                return false;
            } else if (this.holeCount != summary.holeCount) {
                return false;
            } else if (this.completeness != summary.completeness) {
                return false;
            } else {
                // Place equality compares all thirteen of its fields, so two summaries that differ
                // only in a place's phone or fax are unequal.
                return Intrinsics.areEqual(this.place, summary.place);
            }
        }
    }

    @Override
    public int hashCode() {
        int uuidHash = this.uuid.hashCode();
        // Chains the five field hashes with multiplier 31; overflow wraps, which does no harm to a
        // hash.
        return (((uuidHash * 31 + this.name.hashCode()) * 31 + this.holeCount) * 31 + this.completeness) * 31 + this.place.hashCode();
    }

    @Override
    public String toString() {
        return "CourseSummary(uuid=" + this.uuid + ", name=" + this.name + ", holeCount=" + this.holeCount + ", completeness=" + this.completeness + ", place=" + this.place + ")";
    }

    /**
     * Venue details. name, uuid, address1, zipCode, city, countryCode and latLong must be
     * non-null, while address2, state, phone, web, email and fax may be null.
     */
    public static final class Place {
        private final String name;
        private final String uuid;
        private final String address1;
        private final String address2;
        private final String zipCode;
        private final String city;
        private final String countryCode;
        private final String state;
        private final String phone;
        private final String web;
        private final String email;
        private final String fax;
        /**
         * Required, so every Place carries a position.
         */
        private final LatLng latLong;

        /**
         * Argument order matters because most arguments are Strings: a swapped city and zipCode
         * compile and pass the null checks without complaint.
         */
        public Place(String name, String uuid, String address1, String address2, String zipCode, String city, String countryCode, String state, String phone, String web, String email, String fax, LatLng latLong) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            Intrinsics.checkNotNullParameter(address1, "address1");
            Intrinsics.checkNotNullParameter(zipCode, "zipCode");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(countryCode, "countryCode");
            Intrinsics.checkNotNullParameter(latLong, "latLong");
            this.name = name;
            this.uuid = uuid;
            this.address1 = address1;
            this.address2 = address2;
            this.zipCode = zipCode;
            this.city = city;
            this.countryCode = countryCode;
            this.state = state;
            this.phone = phone;
            this.web = web;
            this.email = email;
            this.fax = fax;
            this.latLong = latLong;
        }

        public final String getAddress1() {
            return this.address1;
        }

        public final String getAddress2() {
            return this.address2;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountryCode() {
            return this.countryCode;
        }

        public final String getEmail() {
            return this.email;
        }

        public final LatLng getLatLong() {
            return this.latLong;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getWeb() {
            return this.web;
        }

        public final String getZipCode() {
            return this.zipCode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CourseSummary.Place)) {
                return false;
            } else {
                CourseSummary.Place place = (CourseSummary.Place)other;
                // Compares in declaration order and stops at the first difference; a null optional
                // field equals only null.
                if (!Intrinsics.areEqual(this.name, place.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.uuid, place.uuid)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.address1, place.address1)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.address2, place.address2)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.zipCode, place.zipCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.city, place.city)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.countryCode, place.countryCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.state, place.state)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.phone, place.phone)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.web, place.web)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.email, place.email)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.fax, place.fax)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.latLong, place.latLong);
                }
            }
        }

        @Override
        public int hashCode() {
            // Starts the 31-based fold with the three required leading fields.
            int result = ((this.name.hashCode() * 31 + this.uuid.hashCode()) * 31 + this.address1.hashCode()) * 31;
            // Each optional field below adds 0 when it is null instead of calling hashCode on it.
            int address2Hash = this.address2 == null ? 0 : this.address2.hashCode();
            result = ((((result + address2Hash) * 31 + this.zipCode.hashCode()) * 31 + this.city.hashCode()) * 31 + this.countryCode.hashCode()) * 31;
            int stateHash = this.state == null ? 0 : this.state.hashCode();
            result = (result + stateHash) * 31;
            int phoneHash = this.phone == null ? 0 : this.phone.hashCode();
            result = (result + phoneHash) * 31;
            int webHash = this.web == null ? 0 : this.web.hashCode();
            result = (result + webHash) * 31;
            int emailHash = this.email == null ? 0 : this.email.hashCode();
            result = (result + emailHash) * 31;
            int faxHash = this.fax == null ? 0 : this.fax.hashCode();
            // latLong comes last and is required, so it is added without a null check.
            return (result + faxHash) * 31 + this.latLong.hashCode();
        }

        @Override
        public String toString() {
            // Prints every field, and shows null optional fields as null.
            return "Place(name=" + this.name + ", uuid=" + this.uuid + ", address1=" + this.address1 + ", address2=" + this.address2 + ", zipCode=" + this.zipCode + ", city=" + this.city + ", countryCode=" + this.countryCode + ", state=" + this.state + ", phone=" + this.phone + ", web=" + this.web + ", email=" + this.email + ", fax=" + this.fax + ", latLong=" + this.latLong + ")";
        }
    }
}
