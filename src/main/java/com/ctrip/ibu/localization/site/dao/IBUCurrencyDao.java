/*
 * Maps IBUCurrency entities to the greenDAO table site_currency, which has an integer primary key
 * _id and three NOT NULL text columns. Properties supplies column metadata for queries, and
 * createTable and dropTable manage the schema. bindValues writes entity fields into statement
 * slots 1 to 4, readKey and readEntity read them back from a cursor starting at an offset, and
 * updateKeyAfterInsert stores the generated row id. The Property ordinal, SQL column order, bind
 * index minus one and cursor offset must all stay aligned.
 */
package com.ctrip.ibu.localization.site.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table
 */
public class IBUCurrencyDao extends AbstractDao<IBUCurrency, Long> {

    public static final String TABLENAME = "site_currency";

    /**
     * Properties of entity IBUCurrency.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, equal to its cursor offset and to
         * its bind index minus one.
         */
        public final static Property id;
        public final static Property name;
        public final static Property symbol;
        public final static Property sharkKey;

        static {
            AppMethodBeat.i(16588);
            // This is the only property flagged as primary key; its column is _id rather than an
            // uppercased field name.
            id = new Property(0, Long.class, "id", true, "_id");
            name = new Property(1, String.class, "name", false, "NAME");
            symbol = new Property(2, String.class, "symbol", false, "SYMBOL");
            sharkKey = new Property(3, String.class, "sharkKey", false, "SHARK_KEY");
            AppMethodBeat.o(16588);
        }
    }


    public IBUCurrencyDao(DaoConfig config) {
        super(config);
    }

    public IBUCurrencyDao(DaoConfig config, SiteDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(16592);
        // Passing true makes repeated creation harmless; passing false throws if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with a NULL id makes
        // the database assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"site_currency\" (" + //
            "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
            "\"NAME\" TEXT NOT NULL ," + // 1: name
            "\"SYMBOL\" TEXT NOT NULL ," + // 2: symbol
            "\"SHARK_KEY\" TEXT NOT NULL );"); // 3: sharkKey
        AppMethodBeat.o(16592);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(16594);
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"site_currency\"";
        db.execSQL(sql);
        AppMethodBeat.o(16594);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IBUCurrency entity) {
        AppMethodBeat.i(16598);
        // Clearing first stops an id bound for an earlier entity from carrying over when this
        // entity has none. The unbound slot becomes NULL and a new row id is assigned.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Name, symbol and sharkKey are bound without null checks and go to NOT NULL columns, so
        // they must be set before insert or update.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getSymbol());
        stmt.bindString(4, entity.getSharkKey());
        AppMethodBeat.o(16598);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IBUCurrency entity) {
        // Performs the same bindings through greenDAO's DatabaseStatement wrapper, so any column
        // change must be made in both overloads.
        AppMethodBeat.i(16597);
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getSymbol());
        stmt.bindString(4, entity.getSharkKey());
        AppMethodBeat.o(16597);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(16601);
        // The offset is where this entity's columns begin in the cursor row, so offset+0 is _id.
        Long result = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        AppMethodBeat.o(16601);
        return result;
    }

    /** @inheritdoc */
    @Override
    public IBUCurrency readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(16606);
        // The constructor arguments follow column order: id, name, symbol, sharkKey. Only id is
        // null-checked because only it is nullable.
        IBUCurrency entity = new IBUCurrency( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // symbol
            cursor.getString(offset + 3) // sharkKey
        );
        AppMethodBeat.o(16606);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IBUCurrency entity, int offset) {
        AppMethodBeat.i(16610);
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSymbol(cursor.getString(offset + 2));
        entity.setSharkKey(cursor.getString(offset + 3));
        AppMethodBeat.o(16610);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IBUCurrency entity, long rowId) {
        AppMethodBeat.i(16613);
        // Writes the database-assigned row id back into the entity, so later updates and deletes
        // can find its row.
        entity.setId(rowId);
        AppMethodBeat.o(16613);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IBUCurrency entity) {
        AppMethodBeat.i(16615);
        // Returns null for a null entity as well as for one whose id is not yet set.
        if (entity != null) {
            Long result = entity.getId();
            AppMethodBeat.o(16615);
            return result;
        } else {
            AppMethodBeat.o(16615);
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IBUCurrency entity) {
        AppMethodBeat.i(16618);
        // Returns false until an id exists, for example before an insert has assigned one.
        boolean result = entity.getId() != null;
        AppMethodBeat.o(16618);
        return result;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this table, not just inserts and
        // deletes.
        return true;
    }

}
