/*
 * Passes the total straight to DownloadProgress and adds no state.
 */
package com.adobe.cmo.library.operation;

public class FolioDownloadProgress extends DownloadProgress
{
    public FolioDownloadProgress(long total)
    {
        super(total);
    }
}
