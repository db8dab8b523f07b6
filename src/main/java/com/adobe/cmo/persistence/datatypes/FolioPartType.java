/*
 * Stores enum fields as their name strings through ORMLite. The private constructor and static
 * instance make getSingleton the only way to obtain it, which ORMLite expects of a persister.
 */
package com.adobe.cmo.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.EnumStringType;

/**
 * Persists enum fields by their names.
 */
public class FolioPartType extends EnumStringType
{
    private static final FolioPartType _singleton = new FolioPartType();

    public static FolioPartType getSingleton()
    {
        return _singleton;
    }

    private FolioPartType()
    {
        super(SqlType.STRING, new Class<?>[0]);
    }
}
