/*
 * Guava TypeToken that carries the full ArrayList<LongRouteSuggest> type, so Gson can build typed
 * list elements.
 */
package com.torlatro.haha.api;

import com.google.common.reflect.TypeToken;
import com.torlatro.haha.model.LongRouteSuggest;

import java.util.ArrayList;

final class LongRouteSuggestListType extends TypeToken<ArrayList<LongRouteSuggest>> {
}
