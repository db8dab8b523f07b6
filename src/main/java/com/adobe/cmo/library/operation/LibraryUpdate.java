/*
 * An abstract state-changing operation with a Void result, not mapped to a table.
 */
package com.adobe.cmo.library.operation;

public abstract class LibraryUpdate extends Operation<Void>
{
    protected LibraryUpdate()
    {
        super(true);
    }
}
