/*
 * Looks up region records in the address table of the SQLite database "address.db", which a static
 * initializer opens through AssetDatabase when the class is first used. Every query sorts by code.
 * queryAddresses turns rows into Address objects, and the public finders only choose the where
 * clause and its argument. Address is Parcelable, so results can be put into Intents or Bundles.
 */
package com.dalvotix.bufu.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class  AddressUtils {

    private static SQLiteDatabase database;

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    static {
        AssetDatabase assetDatabase = AssetDatabase.getInstance();
        database = assetDatabase.openDatabase("address.db");

    }
    private AddressUtils() {

    }

    public static Integer findCodeByShortName(String shortName) {
        // 0 is returned both for an empty or null short name and when no row matches.
        Integer code = 0;
        if (TextUtils.isEmpty(shortName)) {return code;}
        Cursor cursor = database.query("address", new String[] {"code", "short_name"},
                "short_name=?", new String[] {shortName}, null, null, "code");
        // Only the first row is read, and with the code ordering a short name shared by several
        // rows resolves to the smallest code.
        if (cursor.moveToNext()) {
            code = cursor.getInt(cursor.getColumnIndex("code"));
        }
        cursor.close();
        return code;
    }
    public static List<Address> findByParentCode(int parentCode) {
        // The int is bound as a string argument, e.g. 110000 binds as "110000" for parent_code=?;
        // when nothing matches, the result is an empty list.
        return queryAddresses("parent_code=?", new String[] {""+parentCode});
    }

    public static Address findByCode(int code) {
        // get(0) needs at least one row, so an unknown code throws IndexOutOfBoundsException
        // instead of returning null.
        return queryAddresses("code=?", new String[] {"" + code}).get(0);
    }

    private static List<Address> queryAddresses(String selection, String[] selectionArgs) {
        List<Address> addresses = new ArrayList<Address>();
        Cursor cursor = database.query("address", new String[] {"code", "name", "parent_code", "short_name"},
                selection, selectionArgs, null, null, "code");
        while (cursor.moveToNext()) {
            // Columns are read by position, so indexes 0 to 3 must follow the projection order:
            // code, name, parent_code, short_name.
            int code = cursor.getInt(0);
            String name = cursor.getString(1);
            int parentCode = cursor.getInt(2);
            String shortName = cursor.getString(3);
            Address address = new Address(code, name, parentCode, shortName);
            addresses.add(address);
        }
        cursor.close();
        return addresses;
    }

    /************************************************************
     *                          BEAN                            *
     ***********************************************************/
    public static class Address implements Parcelable{
        public int code;
        public String name;
        public int parentCode;
        public String shortName;

        public Address() {
        }
        public Address(int code, String name, int parentCode, String shortName) {
            this.code = code;
            this.name = name;
            this.parentCode = parentCode;
            this.shortName = shortName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order int, String, int, String must match the read order in
            // Address(Parcel); changing one without the other shifts every field.
            dest.writeInt(this.code);
            dest.writeString(this.name);
            dest.writeInt(this.parentCode);
            dest.writeString(this.shortName);
        }

        protected Address(Parcel in) {
            this.code = in.readInt();
            this.name = in.readString();
            this.parentCode = in.readInt();
            this.shortName = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild Address objects and
         * arrays from a Parcel.
         */
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
