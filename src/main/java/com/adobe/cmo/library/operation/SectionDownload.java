/*
 * An abstract, ORMLite-persisted section download adding nothing to BaseSectionDownload.
 */
package com.adobe.cmo.library.operation;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public abstract class SectionDownload extends BaseSectionDownload
{
}
