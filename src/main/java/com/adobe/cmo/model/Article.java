/*
 * An ORMLite-mapped article row holding an id, its folio as a foreign key, its local root folder
 * and four text fields. As an Operation.Owner it keeps the operation currently changing it in
 * memory. updateWith merges metadata from an ArticleDescriptor such as FolioXmlReader produces.
 */
package com.adobe.cmo.model;

import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.model.vo.ArticleDescriptor;
import com.adobe.cmo.persistence.PersistenceManager;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

import javax.inject.Inject;

/**
 * A persisted article of a folio, kept under its local root folder.
 */
@DatabaseTable
public class Article implements Operation.Owner
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(id = true, columnName = "id")
    String _id;
    /**
     * With foreign = true only the folio's id is stored in this row.
     */
    @DatabaseField(foreign = true, columnName = "folioId")
    Folio _folio;
    /**
     * SERIALIZABLE stores the File as Java-serialized bytes rather than as a path string.
     */
    @DatabaseField(columnName = "localRoot", dataType = DataType.SERIALIZABLE)
    File _localRoot;
    @DatabaseField(columnName = "title")
    String _title;
    @DatabaseField(columnName = "description")
    String _description;
    @DatabaseField(columnName = "author")
    String _author;
    @DatabaseField(columnName = "kicker")
    String _kicker;

    /**
     * Not a database field, so a reloaded Article starts with none; volatile for reads from other
     * threads.
     */
    private volatile Operation<?> _currentStateChangingOperation;

    /**
     * ORMLite needs the no-argument constructor to build the rows it reads.
     */
    public Article() {}

    public Article(String id, Folio folio, File root)
    {
        _id = id;
        _folio = folio;
        _localRoot = root;
    }

    public String getId() { return _id; }
    public Folio getFolio() { return _folio; }
    public File getRoot() { return _localRoot; }
    public String getTitle() { return _title; }
    public String getDescription() { return _description; }
    public String getAuthor() { return _author; }
    public String getKicker() { return _kicker; }

    @Override
    public Operation<?> getCurrentStateChangingOperation()
    {
        return _currentStateChangingOperation;
    }

    @Override
    public void setCurrentStateChangingOperation(Operation.Key key, Operation<?> operation)
    {
        _currentStateChangingOperation = operation;
    }

    /**
     * Takes the descriptor's non-null values.
     */
    public synchronized void updateWith(Operation.Key key, ArticleDescriptor d)
    {
        // A null value means absent, so fields can be set or replaced but never cleared here; a
        // descriptor with only title set leaves author unchanged.
        if (d.title != null) _title = d.title;
        if (d.description != null) _description = d.description;
        if (d.author != null) _author = d.author;
        if (d.kicker != null) _kicker = d.kicker;
    }
}
