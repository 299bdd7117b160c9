package app.config

/**
 * Event ids (each value is the member's own name).
 */
object EventIds {
    object City {
        object ADD_CITY {
            const val id = "ADD_CITY"
        }
    }
}
