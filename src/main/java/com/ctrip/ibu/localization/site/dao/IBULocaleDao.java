/*
 * Maps IBULocale entities to the greenDAO table site_locale, which has nine columns and a unique
 * index on locale. The topCurrency string list is stored in one text column through
 * ToManyStringConvert and rebuilt on read. host and topCurrency are the nullable columns; the
 * others are NOT NULL. bindValues, readEntity and the Properties ordinals share one column order,
 * which must stay aligned with the SQL in createTable. updateKeyAfterInsert writes the generated
 * row id back into the entity.
 */
package com.ctrip.ibu.localization.site.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ctrip.ibu.localization.dbcore.ToManyStringConvert;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table
 */
public class IBULocaleDao extends AbstractDao<IBULocale, Long> {
    public static final String TABLENAME = "site_locale";
    /**
     * One converter per DAO instance serializes topCurrency when binding and parses it back when
     * reading.
     */
    private final ToManyStringConvert stringListConverter;


    /**
     * Properties of entity IBULocale.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id;
        public final static Property host;
        public final static Property locale;
        public final static Property localeName;
        public final static Property topCurrency;
        public final static Property flagUrl;
        public final static Property language;
        public final static Property site;
        /**
         * rank uses primitive int, so it can never be null and is read with getInt.
         */
        public final static Property rank;

        static {
            AppMethodBeat.i(16626);
            id = new Property(0, Long.class, "id", true, "_id");
            host = new Property(1, String.class, "host", false, "HOST");
            // Unlike most columns, locale, localeName and topCurrency use camelCase column names,
            // and queries must use these exact names.
            locale = new Property(2, String.class, "locale", false, "locale");
            localeName = new Property(3, String.class, "localeName", false, "localeName");
            topCurrency = new Property(4, String.class, "topCurrency", false, "topCurrency");
            flagUrl = new Property(5, String.class, "flagUrl", false, "FLAG_URL");
            language = new Property(6, String.class, "language", false, "LANGUAGE");
            site = new Property(7, String.class, "site", false, "SITE");
            rank = new Property(8, int.class, "rank", false, "RANK");
            AppMethodBeat.o(16626);
        }
    }


    public IBULocaleDao(DaoConfig config) {
        super(config);
        AppMethodBeat.i(16630);
        // Both constructors create the converter, so bindValues and readEntity never find it null.
        stringListConverter = new ToManyStringConvert();
        AppMethodBeat.o(16630);
    }

    public IBULocaleDao(DaoConfig config, SiteDaoSession daoSession) {
        super(config, daoSession);
        AppMethodBeat.i(16632);
        stringListConverter = new ToManyStringConvert();
        AppMethodBeat.o(16632);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        AppMethodBeat.i(16634);
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HOST and topCurrency allow NULL and the other columns do not. The unique index makes a
        // second row with the same locale fail with a constraint error, and the IF NOT EXISTS
        // prefix applies to the index as well, so repeated creation with true is harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"site_locale\" (" + //
            "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
            "\"HOST\" TEXT," + // 1: host
            "\"locale\" TEXT NOT NULL ," + // 2: locale
            "\"localeName\" TEXT NOT NULL ," + // 3: localeName
            "\"topCurrency\" TEXT," + // 4: topCurrency
            "\"FLAG_URL\" TEXT NOT NULL ," + // 5: flagUrl
            "\"LANGUAGE\" TEXT NOT NULL ," + // 6: language
            "\"SITE\" TEXT NOT NULL ," + // 7: site
            "\"RANK\" INTEGER NOT NULL );"); // 8: rank
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_site_locale_locale ON \"site_locale\"" +
            " (\"locale\" ASC);");
        AppMethodBeat.o(16634);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        AppMethodBeat.i(16637);
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"site_locale\"";
        db.execSQL(sql);
        AppMethodBeat.o(16637);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IBULocale entity) {
        AppMethodBeat.i(16643);
        // Clearing first keeps an optional slot such as id, host or topCurrency from inheriting a
        // value bound for an earlier entity. Unbound slots become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null host leaves slot 2 unbound, so the row stores NULL and reads back as null.
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(2, host);
        }
        stmt.bindString(3, entity.getLocale());
        stmt.bindString(4, entity.getLocaleName());

        // The list is converted to a string only when non-null. A null list is stored as NULL and
        // readEntity turns NULL back into null rather than an empty list.
        List<String> topCurrency = entity.getTopCurrency();
        if (topCurrency != null) {
            String topCurrencyValue = stringListConverter.convertToDatabaseValue(topCurrency);
            stmt.bindString(5, topCurrencyValue);
        }
        // flagUrl, language and site are bound without null checks into NOT NULL columns, so they
        // must be set before insert or update.
        stmt.bindString(6, entity.getFlagUrl());
        stmt.bindString(7, entity.getLanguage());
        stmt.bindString(8, entity.getSite());
        // The int rank is widened to long because the statement binds integers only as long.
        stmt.bindLong(9, entity.getRank());
        AppMethodBeat.o(16643);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IBULocale entity) {
        AppMethodBeat.i(16641);
        // Performs the same bindings through greenDAO's DatabaseStatement wrapper, so any column
        // change must be made in both overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(2, host);
        }
        stmt.bindString(3, entity.getLocale());
        stmt.bindString(4, entity.getLocaleName());

        List<String> topCurrency = entity.getTopCurrency();
        if (topCurrency != null) {
            String topCurrencyValue = stringListConverter.convertToDatabaseValue(topCurrency);
            stmt.bindString(5, topCurrencyValue);
        }
        stmt.bindString(6, entity.getFlagUrl());
        stmt.bindString(7, entity.getLanguage());
        stmt.bindString(8, entity.getSite());
        stmt.bindLong(9, entity.getRank());
        AppMethodBeat.o(16641);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        AppMethodBeat.i(16644);
        // The offset is where this entity's columns begin in the cursor row, so offset+0 is _id.
        Long result = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        AppMethodBeat.o(16644);
        return result;
    }

    /** @inheritdoc */
    @Override
    public IBULocale readEntity(Cursor cursor, int offset) {
        AppMethodBeat.i(16647);
        // The arguments follow column order. Only id, host and topCurrency are null-checked
        // because only those columns are nullable, and topCurrency goes back through the
        // converter.
        IBULocale entity = new IBULocale( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // host
            cursor.getString(offset + 2), // locale
            cursor.getString(offset + 3), // localeName
            cursor.isNull(offset + 4) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 4)), // topCurrency
            cursor.getString(offset + 5), // flagUrl
            cursor.getString(offset + 6), // language
            cursor.getString(offset + 7), // site
            cursor.getInt(offset + 8) // rank
        );
        AppMethodBeat.o(16647);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IBULocale entity, int offset) {
        AppMethodBeat.i(16650);
        // Refills an existing entity in place with the same offsets and null rules as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocale(cursor.getString(offset + 2));
        entity.setLocaleName(cursor.getString(offset + 3));
        entity.setTopCurrency(cursor.isNull(offset + 4) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFlagUrl(cursor.getString(offset + 5));
        entity.setLanguage(cursor.getString(offset + 6));
        entity.setSite(cursor.getString(offset + 7));
        entity.setRank(cursor.getInt(offset + 8));
        AppMethodBeat.o(16650);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IBULocale entity, long rowId) {
        AppMethodBeat.i(16651);
        // Writes the database-assigned row id back into the entity, so later updates and deletes
        // can find its row.
        entity.setId(rowId);
        AppMethodBeat.o(16651);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IBULocale entity) {
        AppMethodBeat.i(16652);
        // Returns null for a null entity as well as for one whose id is not yet set.
        if (entity != null) {
            Long result = entity.getId();
            AppMethodBeat.o(16652);
            return result;
        } else {
            AppMethodBeat.o(16652);
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IBULocale entity) {
        AppMethodBeat.i(16653);
        // Returns false until an id exists, for example before an insert has assigned one.
        boolean result = entity.getId() != null;
        AppMethodBeat.o(16653);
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
