/*
 * Checks two small value types without Robolectric. A FolioReaderException built with null as its
 * second argument is expected to show PARSE_ERROR as its code. DownloadProgress.override writes
 * the receiver's values into its first argument, and each non-null later argument replaces one
 * value. Equality depends on the class as well as the counters, since a FolioDownloadProgress with
 * the same values is not equal.
 */
package com.adobe.cmo.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.adobe.cmo.foliomodel.parser.FolioReaderException;

import org.junit.Test;

/**
 * Error and progress types: an exception's message carries its code; override copies progress,
 * each null keeping the current value, and progress compares by its four counters.
 */
public class DownloadProgressTest
{
    @Test
    public void exceptionMessageCarriesCode()
    {
        assertEquals("Bad XML (Code PARSE_ERROR)", new FolioReaderException("Bad XML", null).getMessage());
    }

    @Test
    public void overrideKeepsValuesForNulls()
    {
        DownloadProgress current = new DownloadProgress(100);
        current.setBytesDownloaded(40);

        DownloadProgress copy = new DownloadProgress(0);
        current.override(copy, null, null, null, null);
        assertEquals(current, copy);
        assertEquals(current.hashCode(), copy.hashCode());

        // The order is total, downloaded, extracted, validated: the null leaves the total at 100,
        // and the others set 60, 30 and 20.
        current.override(copy, null, 60L, 30L, 20L);
        assertEquals(100, copy.getTotalBytes());
        assertEquals(60, copy.getBytesDownloaded());
        assertEquals(30, copy.getBytesExtracted());
        assertEquals(20, copy.getBytesValidated());
        assertNotEquals(current, copy);

        FolioDownloadProgress other = new FolioDownloadProgress(0);
        current.override(other, null, null, null, null);
        assertNotEquals(current, other);
    }
}
