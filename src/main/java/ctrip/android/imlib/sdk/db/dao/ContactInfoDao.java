package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ctrip.android.imlib.sdk.db.entity.ContactInfo;

/**
 * DAO of table "contact_info" (ContactInfo).
 */
public class ContactInfoDao extends AbstractDao<ContactInfo, Long> {

    public static final String TABLENAME = "contact_info";

    /**
     * Columns of table contact_info, for QueryBuilder.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position. bindValues binds index position + 1
         * and readEntity reads offset + position, so all three must change together. For example,
         * MemoName is 3, bound at 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, String.class, "contactId", false, "CONTACT_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property MemoName = new Property(3, String.class, "memoName", false, "MEMO_NAME");
        public final static Property MemoNote = new Property(4, String.class, "memoNote", false, "MEMO_NOTE");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property Location = new Property(7, String.class, "location", false, "LOCATION");
    }

    public ContactInfoDao(DaoConfig config) {
        super(config);
    }

    public ContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, an existing table is left as it is, including its old columns.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. Every other column is
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"contact_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTACT_ID\" TEXT ," +
                "\"NICK_NAME\" TEXT ," +
                "\"MEMO_NAME\" TEXT ," +
                "\"MEMO_NOTE\" TEXT ," +
                "\"AVATAR\" TEXT ," +
                "\"GENDER\" TEXT ," +
                "\"LOCATION\" TEXT);");
    }

    /**
     * This removes every stored contact. With ifExists false, a missing table makes SQLite fail
     * the statement.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contact_info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactInfo entity) {
        // The statement is reused across entities. Clearing first makes each skipped null field
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String memoName = entity.getMemoName();
        if (memoName != null) {
            stmt.bindString(4, memoName);
        }
        String memoNote = entity.getMemoNote();
        if (memoNote != null) {
            stmt.bindString(5, memoNote);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
    }

    /**
     * This is the same binding for the platform statement type, and both overloads must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String memoName = entity.getMemoName();
        if (memoName != null) {
            stmt.bindString(4, memoName);
        }
        String memoNote = entity.getMemoNote();
        if (memoNote != null) {
            stmt.bindString(5, memoNote);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ContactInfo readEntity(Cursor cursor, int offset) {
        ContactInfo entity = new ContactInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactInfo entity, int offset) {
        // offset is where this entity's columns start in the cursor row. It is not zero when other
        // columns come first.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemoNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactInfo entity, long rowId) {
        // The SQLite row id is written back so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ContactInfo entity) {
        // A null id means the entity has not been inserted. Unlike getKey, a null entity throws
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets updates write an entity back to its row by _id.
        return true;
    }
}
