/*
 * Filters a person list as the user types and refreshes the list adapter. On each text change the
 * query is normalised through Z1.j_2.m and lowercased, then matched against each person's name and
 * code. The result is stored in personsHolder.G, and the adapter is rebuilt from that stored list
 * through displayFormatter.
 */
package app.hdir.bridge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class PersonFilterWatcher implements TextWatcher {
    public final B.d_2 displayFormatter;
    public final ArrayAdapter adapter;
    public final Object sourceList;
    public final S1.g_2 personsHolder;

    public PersonFilterWatcher(S1.g_2 personsHolder, List list, ArrayAdapter arrayAdapter, B.d_2 mapper) {
        this.personsHolder = personsHolder;
        this.sourceList = list;
        this.adapter = arrayAdapter;
        this.displayFormatter = mapper;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Collection collection;
        // Locale.ROOT keeps lowercasing independent of the device language, so the query and the
        // names are lowercased the same way.
        String lowerCase = Z1.j_2.m(String.valueOf(editable)).toString().toLowerCase(Locale.ROOT);
        S1.c.d(lowerCase, "toLowerCase(...)");
        int length = lowerCase.length();
        Object source = this.sourceList;
        if (length == 0) {
            // An empty query reuses the source list object itself rather than a copy.
            collection = (List) source;
        } else {
            Iterable iterable = (Iterable) source;
            collection = new ArrayList();
            for (Object person : iterable) {
                EnrolledFace enrolledFace = (EnrolledFace) person;
                String lowerCase2 = enrolledFace.name.toLowerCase(Locale.ROOT);
                S1.c.d(lowerCase2, "toLowerCase(...)");
                // A person is kept when Z1.j_2.a matches the lowercased name, or failing that the
                // lowercased code.
                if (!Z1.j_2.a(lowerCase2, lowerCase)) {
                    String lowerCase3 = enrolledFace.code.toLowerCase(Locale.ROOT);
                    S1.c.d(lowerCase3, "toLowerCase(...)");
                    if (!Z1.j_2.a(lowerCase3, lowerCase)) {
                        continue;
                    }
                }
                collection.add(person);
            }
        }
        S1.g_2 personsHolder = this.personsHolder;
        // Rows are added in the order of personsHolder.G, so row n of the adapter shows entry n of
        // that list; three people with one match leave one row, at position 0, holding that
        // person.
        personsHolder.G = collection;
        ArrayAdapter arrayAdapter = this.adapter;
        arrayAdapter.clear();
        Iterable iterable2 = (Iterable) personsHolder.G;
        ArrayList arrayList = new ArrayList(K1.f.c(iterable2));
        for (Object person : iterable2) {
            arrayList.add(this.displayFormatter.c(person));
        }
        arrayAdapter.addAll(arrayList);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
