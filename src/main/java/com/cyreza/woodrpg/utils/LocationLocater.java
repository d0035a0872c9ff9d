package com.cyreza.woodrpg.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class LocationLocater {
    private Location start;

    public LocationLocater(Location location) {
        start = location;
    }

    public Location getStart() {
        return start;
    }

    public void setStart(Location location) {
        start = location;
    }

    /**
     * get end location from start based on direction and the coverage
     * @param direction - direction
     * @param distance - distance
     * @return end location
     */
    public Location getEndLocationByDistance(Vector direction, double distance) {
        // The direction is not normalized, so the offset is distance times its length.
        return start.clone().add(direction.clone().multiply(distance));
    }

    /**
     * get end location from start based on the angle(0 degree is facing LOS/South Direction)
     * @param distance - distance
     * @param angle - angle in degree
     * @return end location of the coordination
     */
    public Location getLocationByAngle(double distance, double angle) {
        // Angle 0 points to +z (south) and 90 points to +x (east). Distance 2 at 90° gives (+2, 0,
        // 0).
        angle = Math.toRadians(angle);
        double x = Math.sin(angle)*distance;
        double z = Math.cos(angle)*distance;
        return start.clone().add(x, 0,z);
    }

    /**
     * get end location from start based on the position in 3D coordinates from start
     * @param xdistance - distance on x axis
     * @param ydistance - distance on y axis
     * @param xangle - angle on x axis
     * @param yangle - angle on y axis
     * @return end location
     */
    public Location getLocationByAngle(double xdistance, double ydistance, double xangle, double yangle) {
        // Height is computed apart from the horizontal part. For example, xdistance 2, xangle 0,
        // ydistance 3, yangle 90 gives (0, 3, 2).
        xangle = Math.toRadians(xangle); yangle = Math.toRadians(yangle);
        double x = Math.sin(xangle) * xdistance;
        double y = Math.sin(yangle) * ydistance;
        double z = Math.cos(xangle) * xdistance;
        return start.clone().add(x, y, z);
    }

    /**
     * get list of locations of a line based on an end location
     * @param location - end location
     * @param steps - spacing between locations
     * @return location list
     */
    public List<Location> getLineLocationByTwoLocation(Location location, double steps) {
        // If both locations are equal, the length is 0 and the list is empty.
        Vector vector = location.toVector().subtract(this.start.toVector());
        List<Location> locationsLine = new ArrayList<>();
        // `steps` must be positive or the loop never ends. The end location itself is never
        // included.
        for (double i=0; i<vector.length(); i+=steps) {
            locationsLine.add(start.clone().add(vector.clone().normalize().multiply(i)));
        }
        return locationsLine;
    }

    /**
     * get list of location from direction, distance and steps
     * @param vector - direction
     * @param distance - distance
     * @param steps - spacing between locations
     * @return location list
     */
    public List<Location> getLineLocation(Vector vector, double distance, double steps) {
        List<Location> locationsLine = new ArrayList<>();
        // `steps` must be positive or the loop never ends. Spacing scales with the vector's
        // length, and `distance` itself is excluded. Distance 5 with steps 0.5 gives points 0
        // through 4.5.
        for (double i=0; i<distance; i+=steps) {
            locationsLine.add(start.clone().add(vector.clone().multiply(i)));
        }
        return locationsLine;
    }
}
