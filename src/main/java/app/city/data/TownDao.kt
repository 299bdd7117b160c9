/*
 * Matches TOWN rows by CODE with LIKE and observes the results as LiveData.
 */
package app.city.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface TownDao {

    @Query("SELECT * FROM TOWN where CODE like :code ")
    fun findByCode(code: String): LiveData<List<TownBrief>>
}
