package com.obnonia.androidapp.tag.course

import com.wefika.horizontalpicker.HorizontalPicker
import io.reactivex.Observable

/**
 * The index of each item the user selects on the hole picker. The picker holds one selection listener, so the
 * listener is removed when the subscriber leaves.
 */
fun HorizontalPicker.selectedItem(): Observable<Int> = Observable.create { emitter ->
    setOnItemSelectedListener { index -> emitter.onNext(index) }
    emitter.setCancellable { setOnItemSelectedListener(null) }
}
