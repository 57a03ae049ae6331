/*
 * Filters a person list as the user types and refreshes the list adapter. On each text change the
 * query is normalised through StringsKt.trim and lowercased, then matched against each person's name and
 * code. The result is stored in personsHolder.element, and the adapter is rebuilt from that stored list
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PersonFilterWatcher implements TextWatcher {
    public final Function1 displayFormatter;
    public final ArrayAdapter adapter;
    public final Object sourceList;
    public final Ref.ObjectRef personsHolder;

    public PersonFilterWatcher(Ref.ObjectRef personsHolder, List list, ArrayAdapter arrayAdapter, Function1 mapper) {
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
        String lowerCase = StringsKt.trim(String.valueOf(editable)).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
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
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                // A person is kept when StringsKt.contains matches the lowercased name, or failing that the
                // lowercased code.
                if (!StringsKt.contains(lowerCase2, lowerCase, false)) {
                    String lowerCase3 = enrolledFace.code.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    if (!StringsKt.contains(lowerCase3, lowerCase, false)) {
                        continue;
                    }
                }
                collection.add(person);
            }
        }
        Ref.ObjectRef personsHolder = this.personsHolder;
        // Rows are added in the order of personsHolder.element, so row n of the adapter shows entry n of
        // that list; three people with one match leave one row, at position 0, holding that
        // person.
        personsHolder.element = collection;
        ArrayAdapter arrayAdapter = this.adapter;
        arrayAdapter.clear();
        Iterable iterable2 = (Iterable) personsHolder.element;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (Object person : iterable2) {
            arrayList.add(this.displayFormatter.invoke(person));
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
