package com.talvelio.owner.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talvelio.owner.beans.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the phone's contacts off the main thread and hands the rows, as Contact beans in query
 * order, to a whenQueryComplete callback on the thread that made the handler.
 */
public class ContactAsyncQueryHandler extends AsyncQueryHandler {
    private final whenQueryComplete callback;

    public ContactAsyncQueryHandler(ContentResolver cr, whenQueryComplete callback) {
        super(cr);
        this.callback = callback;
    }

    /**
     * Each row of ContactsContract.CommonDataKinds.Phone becomes a Contact with the display name,
     * the number without spaces and dashes, and the name's pinyin (full, then initials, lower case)
     * for search.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        List<Contact> contacts = new ArrayList<>();
        if (cursor != null) {
            try {
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String number = cursor.getString(numberIndex);
                    if (name == null) {
                        name = "";
                    }
                    Contact contact = new Contact();
                    contact.setName(name);
                    contact.setPhone(number == null ? null : MyTextUtil.deleteSpaceAndLine(number));
                    contact.setPinyin((Pinyin4jUtil.getPinYin(name) + Pinyin4jUtil.getPinYinHeadChar(name)).toLowerCase());
                    contacts.add(contact);
                }
            } finally {
                cursor.close();
            }
        }
        callback.complet(contacts);
    }

    /**
     * Receives the contacts once the query is done.
     */
    public interface whenQueryComplete {
        void complet(List<Contact> contact);
    }
}
