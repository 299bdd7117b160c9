/*
 * Resolves instances for any Android ComponentCallbacks receiver. getKoin uses the receiver's own
 * container when it implements eWQWw.ewEwqe.WEWe.WEWe.EWEQwQWeW, and otherwise takes the one from
 * eEWwQQE.get(). bind, get and inject each call ewEQw().wWEqq() on that container for a scope,
 * then pass it reified class tokens and the optional parameters lambda.
 */
package app.inject.ext

import android.content.ComponentCallbacks

fun ComponentCallbacks.getKoin(): eWQWw.ewEwqe.WEWe.EWEQwQWeW =
    if (this is eWQWw.ewEwqe.WEWe.WEWe.EWEQwQWeW) this.eWQWw() else eWQWw.ewEwqe.WEWe.QWqWe.EWEQwQWeW.eEWwQQE.get()

@Throws(eWQWw.ewEwqe.WEWe.eQQWq.qWEQEeQW_2::class)
inline fun <reified S:Any, reified P: Any> ComponentCallbacks.bind(
    noinline parameters: (() -> eWQWw.ewEwqe.WEWe.wqwwq.EWEQwQWeW)? = null
    ):S {
    val scope = getKoin().ewEQw().wWEqq()
    return scope.QWqWe(P::class, S::class, parameters)
}

inline fun <reified T : Any> ComponentCallbacks.get(
        qualifier: eWQWw.ewEwqe.WEWe.eWQWw.EWEQwQWeW? = null,
        noinline parameters: (() -> eWQWw.ewEwqe.WEWe.wqwwq.EWEQwQWeW)? = null
): T {
    val scope = getKoin().ewEQw().wWEqq()
    return scope.QQwQEEQE(T::class, qualifier, parameters)
}

inline fun <reified T : Any> ComponentCallbacks.inject(
        qualifier: eWQWw.ewEwqe.WEWe.eWQWw.EWEQwQWeW? = null,
        mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
        noinline parameters: (() -> eWQWw.ewEwqe.WEWe.wqwwq.EWEQwQWeW)? = null
): Lazy<T> {
    // Nothing is resolved until the Lazy is first read; the default SYNCHRONIZED mode lets only
    // one thread run the lookup.
    return lazy(mode) { getKoin().ewEQw().wWEqq().QQwQEEQE(T::class, qualifier, parameters) }
}
