/*
 * An ORMLite row whose only column is a string primary key, id.
 */
package com.adobe.cmo.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FolioPreviewRecord
{
    @DatabaseField(id = true, columnName = "id")
    String _id;
}
