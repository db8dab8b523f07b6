/*
 * Orders three-part versions numerically, field by field, with equality and hashing kept
 * consistent with that order.
 */
package com.adobe.cmo.utils;

/**
 * A dotted version such as "32.3.1". A missing part counts as 0, so 31.3 equals 31.3.0.
 */
public class Version implements Comparable<Version>
{
    private final int _major;
    private final int _minor;
    private final int _revision;

    public Version(int major, int minor)
    {
        this(major, minor, 0);
    }

    public Version(int major, int minor, int revision)
    {
        _major = major;
        _minor = minor;
        _revision = revision;
    }

    /**
     * Parses up to three dot-separated numbers; absent parts are 0.
     */
    public static Version fromString(String version)
    {
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length && i < numbers.length; i++)
        {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return new Version(numbers[0], numbers[1], numbers[2]);
    }

    @Override
    public int compareTo(Version other)
    {
        // Major decides first, then minor, then revision; 2.0.0 against 1.9.9 is positive from the
        // major alone.
        int result = Integer.compare(_major, other._major);
        if (result == 0)
        {
            result = Integer.compare(_minor, other._minor);
        }
        return result != 0 ? result : Integer.compare(_revision, other._revision);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality goes through compareTo, so it always agrees with the ordering.
        return obj instanceof Version && compareTo((Version)obj) == 0;
    }

    @Override
    public int hashCode()
    {
        // Equal versions have equal fields and so equal hashes; any int overflow only wraps and
        // keeps that property.
        return (_major * 31 + _minor) * 31 + _revision;
    }

    @Override
    public String toString()
    {
        // Always prints three parts, so fromString("31.3").toString() gives "31.3.0".
        return _major + "." + _minor + "." + _revision;
    }
}
