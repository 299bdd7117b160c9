/*
 * Read-only Room queries over CITY_NEW, each excluding rows whose STATUS equals 3. Pattern
 * arguments go straight into LIKE, so callers add their own wildcards; for example, "%an%" matches
 * any value containing "an". LiveData methods re-run while observed when the table changes.
 * Suspend methods run once and must be called from a coroutine.
 */
package app.city.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface CityDao {

    @Query("SELECT * from CITY_NEW where NAME_SEARCH_CN like :str and STATUS != 3")
    fun searchByNameCn(str: String): LiveData<List<City2>>

    @Query("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like :str and STATUS != 3")
    fun listByProvinceCn(str: String): LiveData<List<City2>>

    /**
     * Both patterns must match the same row: str against the province search column and cityName
     * against the district search column.
     */
    @Query("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like :str and DISTRICT_SEARCH_CN like :cityName and STATUS != 3")
    suspend fun searchByProvinceAndDistrict(str: String, cityName: String): List<City2>?

    @Query("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like :str and NAME_SEARCH_CN like :cityName and STATUS != 3")
    suspend fun searchByProvinceAndName(str: String, cityName: String): List<City2>?

    @Query("SELECT * FROM CITY_NEW WHERE (NAME_SEARCH_CN LIKE :str or DISTRICT_SEARCH_CN like :str or PROVCN_SEARCH_CN like :str) and STATUS != 3 limit 50")
    fun searchByAnyName(str: String): LiveData<List<City2>>

    @Query("SELECT * from CITY_NEW where NAME_EN like :str and STATUS != 3")
    fun searchByNameEn(str: String): LiveData<List<City2>>

    /**
     * Takes no argument and compares two columns of the same row.
     */
    @Query("SELECT * from CITY_NEW where NAME_SEARCH_CN = DISTRICT_SEARCH_CN and STATUS != 3")
    fun findNameMatchingDistrict(): LiveData<List<City2>>

    @Query("SELECT * from CITY_NEW where PROV_EN like :str and STATUS != 3")
    fun searchByProvinceEn(str: String): LiveData<List<City2>>

    @Query("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like :str and STATUS != 3")
    fun searchByProvinceCn(str: String): LiveData<List<City2>>

    @Query("SELECT * from CITY_NEW where CODE like :code and STATUS != 3")
    fun searchByCode(code: String): LiveData<List<City2>>

    /**
     * Uses exact equality, unlike searchByCode, where % and _ in the argument act as wildcards.
     */
    @Query("SELECT * from CITY_NEW where CODE = :code and STATUS != 3")
    suspend fun findByCode(code: String): List<City2>?

    @Query("SELECT * FROM CITY_NEW WHERE NAME_SEARCH_CN LIKE :str and STATUS != 3")
    fun findByNameCnPattern(str: String): LiveData<List<City2>>

    /**
     * Same SQL as findByNameCnPattern, but returned once instead of observed.
     */
    @Query("SELECT * FROM CITY_NEW WHERE NAME_SEARCH_CN LIKE :str and STATUS != 3")
    suspend fun searchByNameCnList(str: String): List<City2>?
}
