/*
 * An IOException that carries a mutable numeric code and a msg string.
 */
package net.gardanex

import java.io.IOException

class ApiException(
    var code: Int,
    var msg: String
) : IOException() {
}
