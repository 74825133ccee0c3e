package ctrip.android.imlib.sdk.db.dao;

public class MessageDao {
}
