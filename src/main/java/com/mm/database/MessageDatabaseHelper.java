/*
 * Keeps a local SQLite store of a user's chat messages and contact profiles on top of
 * SQLiteOpenHelper. The constructor registers the name and version 3, onCreate runs two
 * table-creation statements, and onUpgrade runs migration statements chosen by the exact version
 * pair. Every table name, column name and statement text comes from StringCipher.decrypt. Most
 * methods build their statement by appending caller strings and column constants between such
 * fragments, then run it through execSQL, delete, compileStatement or rawQuery. Several methods
 * close the shared database after use, and the next getWritableDatabase or getReadableDatabase
 * call opens it again.
 */
package com.mm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.utils.GlobalFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MessageDatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower, so raising it needs a matching branch in onUpgrade.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = StringCipher.decrypt("");

    /**
     * Filled by getListDate, which replaces the reference on each call, so a list returned earlier
     * is left as it was.
     */
    ArrayList<String> message;

    /**
     * Instance fields are assigned only after the super constructor returns; onCreate and
     * onUpgrade run later, on the first database open, so these values are set by then.
     */
    private final String TABLE_MESSAGE = StringCipher.decrypt("");
    private final String TABLE_PROFILE = StringCipher.decrypt("");

    private final String KEY_ID = StringCipher.decrypt("");
    private final String LOCAL_ID = StringCipher.decrypt("");

    private final String MESSAGE_TEXT = StringCipher.decrypt("");
    private final String USER_ID = StringCipher.decrypt("");
    private final String MESSAGE_DATE = StringCipher.decrypt("");
    private final String MESSAGE_SENT = StringCipher.decrypt("");

    private final String MESSAGE_READ = StringCipher.decrypt("");
    private final String MESSAGE_TYPE = StringCipher.decrypt("");
    private final String MESSAGE_PROFILE_ID = StringCipher.decrypt("");

    private final String PROFILE_NAME = StringCipher.decrypt("");
    private final String PROFILE_IMAGE = StringCipher.decrypt("");
    private final String PROFILE_ISONLINE = StringCipher.decrypt("");
    private final String PROFILE_SCORE = StringCipher.decrypt("");
    private final String PROFILE_BIRTHDATE = StringCipher.decrypt("");

    /**
     * onCreate runs these in order, message table first.
     */
    private final String CREATE_TABLE_MESSAGE = StringCipher.decrypt("");
    private final String CREATE_TABLE_PROFILE = StringCipher.decrypt("");

    /**
     * The database file is not opened here; DATABASE_NAME must be static because instance fields
     * are not yet assigned while super runs.
     */
    public MessageDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if the second statement fails
        // the first table is not kept either.
        db.execSQL(this.CREATE_TABLE_MESSAGE);
        db.execSQL(this.CREATE_TABLE_PROFILE);
    }

    /**
     * Each branch matches an exact pair, and 1 to 3 runs its own four statements instead of
     * chaining the other two branches; for example a file at version 2 opened with version 3 runs
     * only the single statement in the second branch. Any other pair runs nothing, and the helper
     * still records the new version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 2 && oldVersion == 1) {
            db.execSQL(StringCipher.decrypt(""));
            db.execSQL(StringCipher.decrypt(""));
            db.execSQL(StringCipher.decrypt(""));
        }
        if (newVersion == 3 && oldVersion == 2) {
            db.execSQL(StringCipher.decrypt(""));
        }
        if (newVersion == 3 && oldVersion == 1) {
            db.execSQL(StringCipher.decrypt(""));
            db.execSQL(StringCipher.decrypt(""));
            db.execSQL(StringCipher.decrypt(""));
            db.execSQL(StringCipher.decrypt(""));
        }
    }

    /**
     * messageID is parsed before anything is written, so "12" becomes 12 while "abc" throws
     * NumberFormatException with the table untouched.
     */
    public void UpdateByLocaID_MessageID(String LocaID, String messageID) {
    	int id=Integer.parseInt(messageID);
        // The parsed id, the LOCAL_ID column name and LocaID are placed as text between fragments;
        // nothing is bound as an argument.
        getWritableDatabase().execSQL(
                new StringBuilder(
                		StringCipher.decrypt(""))
                		.append(id)
                		.append(StringCipher.decrypt(""))
                		.append(StringCipher.decrypt(""))
                		.append(this.LOCAL_ID)
                		.append(StringCipher.decrypt(""))
                		.append(LocaID)
                		.append(StringCipher.decrypt("")).toString());
    }

    /**
     * Parameter order is (message id, local id), the reverse of UpdateByLocaID_MessageID; mid is
     * appended unparsed, ahead of the KEY_ID and LOCAL_ID column names.
     */
    public void updateDateByLocalId(String mid, String LocaID) {
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(mid).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(this.LOCAL_ID).append(StringCipher.decrypt("")).append(LocaID).append(StringCipher.decrypt("")).toString());
    }

    public void updateProfile(Profile profile, String pid) {
        // Name, image and the PROFILE_SCORE and KEY_ID column names are joined into one statement,
        // with pid placed last to pick the row.
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(profile.getName()).append(StringCipher.decrypt("")).append(this.PROFILE_IMAGE).append(StringCipher.decrypt("")).append(profile.getProfileImage()).append(StringCipher.decrypt("")).append(this.PROFILE_SCORE).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public void updateProfileImage(String pid, String image) {
        // Same shape as the other single-column setters below: new value, column constant, KEY_ID,
        // then pid.
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(image).append(StringCipher.decrypt("")).append(this.PROFILE_IMAGE).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public void updateIsOnline(String pid, String isOnline) {
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(isOnline).append(StringCipher.decrypt("")).append(this.PROFILE_ISONLINE).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public void updateScore(String pid, String score) {
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(score).append(StringCipher.decrypt("")).append(this.PROFILE_SCORE).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public void updateBday(String pid, String bday) {
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(bday).append(StringCipher.decrypt("")).append(this.PROFILE_BIRTHDATE).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public void updateRead(String pid) {
        // Only pid is appended; the table, the column and the value written all come from the
        // fragments.
        getWritableDatabase().execSQL(new StringBuilder(StringCipher.decrypt("")).append(pid).append(StringCipher.decrypt("")).toString());
    }

    public boolean deleteProfile(String pid) {
        // delete returns the number of rows removed, so an unknown pid gives 0 and false.
        if (getWritableDatabase().delete(this.TABLE_PROFILE, StringCipher.decrypt("") + pid + StringCipher.decrypt(""), null) > 0) {
            return true;
        }
        return false;
    }

    public boolean deleteConv(String userID, String profileID) {
        // userID, the MESSAGE_PROFILE_ID column name and profileID are inlined into the where
        // clause, and whereArgs is null.
        if (getWritableDatabase().delete(this.TABLE_MESSAGE, StringCipher.decrypt("") + userID + StringCipher.decrypt("") + StringCipher.decrypt("") + this.MESSAGE_PROFILE_ID + StringCipher.decrypt("") + StringCipher.decrypt("") + profileID + StringCipher.decrypt(""), null) > 0) {
            return true;
        }
        return false;
    }

    public boolean deleteUserAllMessages(String userID) {
        // Matches on userID alone; true if at least one row was removed.
        if (getWritableDatabase().delete(this.TABLE_MESSAGE, StringCipher.decrypt("") + userID + StringCipher.decrypt(""), null) > 0) {
            return true;
        }
        return false;
    }

    public boolean addMessage(UserMessageBean message, String userID, String messageID) {
        try {
            // The eight values are bound in this fixed order, which must match the placeholders in
            // the statement text: id, text, date, sent description, read description, sender id,
            // messageID, userID.
            getWritableDatabase().execSQL(StringCipher.decrypt(""), new String[]{message.getId(), message.getMessageText(), message.getMessageDate(), message.getIsSentDesc(), message.getIsReadDesc(), message.getSenderId(), messageID, userID});
            // getWritableDatabase returns the same instance used just above, so this closes the
            // database that was written to.
            getWritableDatabase().close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public boolean addProfile(Profile profile, String userID) {
        try {
            // Binds id, name and image in that order, then closes the database as addMessage does.
            getWritableDatabase().execSQL(StringCipher.decrypt(""), new String[]{profile.getId(), profile.getName(), profile.getProfileImage()});
            getWritableDatabase().close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public boolean addProfilefirst(Profile profile, String userID) {
        try {
            // Binds the same three values as addProfile; only the statement text differs.
            getWritableDatabase().execSQL(StringCipher.decrypt(""), new String[]{profile.getId(), profile.getName(), profile.getProfileImage()});
            getWritableDatabase().close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public long getMessagesCount(String userID, String profileID) {
        // simpleQueryForLong returns the first column of the first row and throws
        // SQLiteDoneException when the query yields no row.
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(profileID).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public long getMessageCountAll(String userID, String messageID) {
        // Built from userID, the KEY_ID column name and messageID.
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(messageID).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public String getLastmessages(String userID, String messageID, String profileID) {
        // The query mixes userID, messageID and profileID with the MESSAGE_PROFILE_ID and
        // MESSAGE_READ column names.
        Cursor mCursor = getReadableDatabase().rawQuery(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(messageID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_READ).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(profileID).append(StringCipher.decrypt("")).toString(), null);
        String lastmessageidtmp = "";
        // Every row is read and each overwrites the last, so the result is column 0 of the final
        // row, as ordered by the query, or "" when there are none.
        while (mCursor.moveToNext()) {
            lastmessageidtmp = mCursor.getString(0);
        }
        mCursor.close();
        return lastmessageidtmp;
    }

    public long getLocalID() {
        // Takes no input; the whole statement comes from one fragment.
        return getReadableDatabase().compileStatement(StringCipher.decrypt("")).simpleQueryForLong();
    }

    public long getLocalIDForImage(String imagefile) {
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(imagefile).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public long getMessageCount(String userID) {
        // The literal 0 is appended after userID as part of the condition.
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(0).toString()).simpleQueryForLong();
    }

    public long getProfileCount(String id) {
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(id).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public long getisOnlinebyPid(String id) {
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(id).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public long getScore(String id) {
        // compileStatement sits outside the try, so a failure to compile or open still propagates.
        SQLiteStatement profile = getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(id).append(StringCipher.decrypt("")).toString());
        try {
            return profile.simpleQueryForLong();
        } catch (Exception e) {
            // Any failure, including SQLiteDoneException when no profile row exists, yields 22
            // instead of an error.
            return 22;
        }
    }

    public ArrayList<Profile> getConversationList(String userID) {
        ArrayList<Profile> profilelist = new ArrayList<>();
        // The query must return the six columns in the order the setters below read them: id,
        // name, image, last date, last message, last-read flag.
        Cursor mCursor = getReadableDatabase().rawQuery(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).toString(), null);
        while (mCursor.moveToNext()) {
            Profile profile = new Profile();
            profile.setId(mCursor.getString(0));
            profile.setName(mCursor.getString(1));
            profile.setProfileImage(mCursor.getString(2));
            profile.setLastMessageDate(mCursor.getString(3));
            profile.setLastMessage(mCursor.getString(4));
            profile.setLastMessageRead(mCursor.getString(5));
            profilelist.add(profile);
        }
        mCursor.close();
        // Closes the shared database after the cursor, so the next caller reopens it.
        getReadableDatabase().close();
        return profilelist;
    }

    public ArrayList<UserMessageBean> getConversationMessages(String userId, String pid) {
        ArrayList<UserMessageBean> messagelist = new ArrayList<>();
        // userId and pid are bound as arguments rather than appended.
        Cursor mCursor = getReadableDatabase().rawQuery(StringCipher.decrypt(""), new String[]{userId, pid});
        while (mCursor.moveToNext()) {
            UserMessageBean message = new UserMessageBean();
            message.setlocalid(mCursor.getString(0));
            message.setId(mCursor.getString(1));
            message.setMessageText(mCursor.getString(2));
            message.setMessageDate(mCursor.getString(3));
            // A flag is true only when the column text equals the decrypted value; equals is
            // called on the column value, so a null there throws NullPointerException.
            message.setIsRead(mCursor.getString(4).equals(StringCipher.decrypt("")));
            message.setIsSent(mCursor.getString(5).equals(StringCipher.decrypt("")));
            // A null type column falls back to a default type string rather than leaving the type
            // null.
            if (mCursor.getString(6) == null) {
                message.setMessageType(StringCipher.decrypt(""));
            } else {
                message.setMessageType(mCursor.getString(6));
            }
            messagelist.add(message);
        }
        mCursor.close();
        getReadableDatabase().close();
        return messagelist;
    }

    public ArrayList<String> getListDate() {
        Cursor mCursor = getReadableDatabase().rawQuery(StringCipher.decrypt(""), null);
        this.message = new ArrayList<>();
        while (mCursor.moveToNext()) {
            // Each stored value goes through GlobalFunctions.getConvertDate before being
            // collected.
            this.message.add(GlobalFunctions.getConvertDate(mCursor.getString(0)));
        }
        mCursor.close();
        return this.message;
    }

    public long getIdMinus4Count(String userID, String imgId) {
        // The literal -4 is appended right after the KEY_ID column name, then MESSAGE_PROFILE_ID
        // and imgId.
        return getReadableDatabase().compileStatement(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(-4).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(imgId).append(StringCipher.decrypt("")).toString()).simpleQueryForLong();
    }

    public String getLastmessageDate(String userID, String messageID) {
        Cursor mCursor = getReadableDatabase().rawQuery(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(messageID).append(StringCipher.decrypt("")).append(this.MESSAGE_DATE).append(StringCipher.decrypt("")).toString(), null);
        String lastmessagedatetmp = "";
        // Like getLastmessages, the last row wins; "" when no row matches.
        while (mCursor.moveToNext()) {
            lastmessagedatetmp = mCursor.getString(0);
        }
        mCursor.close();
        return lastmessagedatetmp;
    }

    public String getLastmessageID(String userID, String messageID) {
        Cursor mCursor = getReadableDatabase().rawQuery(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(messageID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).toString(), null);
        String lastmessageidtmp = "";
        while (mCursor.moveToNext()) {
            // Reads column 1, not column 0 as the other last-row readers do.
            lastmessageidtmp = mCursor.getString(1);
        }
        mCursor.close();
        return lastmessageidtmp;
    }

    public String getBday(String id) {
        String bdaytmp = "";
        Cursor mCursor = getReadableDatabase().rawQuery(StringCipher.decrypt(""), new String[]{id});
        if (mCursor.moveToFirst()) {
            // Reads by column name; if the result has no such column, getColumnIndex returns -1
            // and getString throws. A stored null is returned as null.
            bdaytmp = mCursor.getString(mCursor.getColumnIndex(this.PROFILE_BIRTHDATE));
        }
        mCursor.close();
        return bdaytmp;
    }

    public String getMessageType(String userID, String messageId, String messageText) {
        String messageTypetmp = "";
        Cursor mCursor = getReadableDatabase().rawQuery(new StringBuilder(StringCipher.decrypt("")).append(userID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.MESSAGE_PROFILE_ID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(messageId).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(this.KEY_ID).append(StringCipher.decrypt("")).append(StringCipher.decrypt("")).append(messageText).append(StringCipher.decrypt("")).toString(), null);
        // The last row's column 0 is kept; no row leaves "", and a null value is replaced just
        // below.
        while (mCursor.moveToNext()) {
            messageTypetmp = mCursor.getString(0);
        }
        if (messageTypetmp == null) {
            messageTypetmp = StringCipher.decrypt("");
        }
        mCursor.close();
        return messageTypetmp;
    }

    public String convertStringToLocalDate(String utcTime) {
        // Parses with one pattern in a fixed zone, then formats with a second pattern in the
        // device zone.
        SimpleDateFormat formatter = new SimpleDateFormat(StringCipher.decrypt(""), Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone(StringCipher.decrypt("")));
        // If parsing fails, this current time stays in value, so a bad input returns the present
        // moment formatted rather than throwing.
        Date value = new Date();


        try {
            value = formatter.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar.getInstance() uses the device default zone, so the same input can give
        // different text on devices set to different zones.
        TimeZone tz = Calendar.getInstance().getTimeZone();

        SimpleDateFormat formatter2 = new SimpleDateFormat(StringCipher.decrypt(""), Locale.ENGLISH);
        formatter2.setTimeZone(tz);
        utcTime = formatter2.format(value);
        return utcTime;
    }

    /**
     * Closes the helper when the object is garbage collected; when that happens is up to the
     * runtime, so explicit close calls above do not rely on it.
     */
    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
