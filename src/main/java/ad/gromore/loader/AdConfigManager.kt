/*
 * Defines string keys for ad slot types, groups related slots into shared config categories, and
 * loads the ad config list. loadConfigs keeps the parsed bean in memory, falls back to the
 * CacheStore entry, and when that entry is absent or carries a different update marker it reads
 * the bundled adConfig.json asset, parses it with Gson and writes it back to the cache.
 */
package ad.gromore.loader

import app.storage.CacheStore
import ad.gromore.config.AppFlagStore
import app.ui.ext.copyConfigs
import app.ui.ext.runOnMain
import app.ui.support.AppContextHolder
import com.google.gson.Gson
import com.privovan.tianqi.ad.params.AdDefaultConfigBean
import java.io.BufferedReader
import java.io.InputStreamReader

object AdConfigManager {
    const val bannerType = "banner"
    const val floatType = "float"
    const val bigSpTwhcType = "bigsptwhc"
    const val slbt24Pre15Type = "slbt24pre15"
    const val smallBt15Pre40Type = "smallbt15pre40"
    const val dayJlsp40Type = "dayjlsp40"
    const val smallKqzlxqType = "smallkqzlxq"
    const val redPic1Type = "redpic1"
    const val bigBt24Pre15Type = "bigbt24pre15"
    const val bigBt15Pre40Type = "bigbt15pre40"
    const val big40AndShzsType = "big40andshzs"
    const val bigDrawJmxqType = "bigdrawjmxq"
    const val twcpType = "twcp"
    const val newTwhbsmType = "newtwhbsm"
    const val hb40SphbType = "hb40sphb"
    const val voiceVideoType = "voicevideo"
    const val smallVoiceType = "smallvoice"
    const val cpType = "cp"
    const val mbcpType = "mbcp"
    const val bigSyxtType = "bigsyxt"
    val newKp = "newkp"
    const val bigZsAndZxType = "bigzsandzx"
    const val slzsAndZxType = "slzsandzx"
    const val wordType = "word"
    private const val redPicType = "redpic"
    const val bigWnlType = "bigwnl"
    const val sl40AndZsType = "sl40andzs"
    const val redVedType = "redved"
    const val openType = "open"
    private const val twhbBigType = "twhbbig"
    const val bigHuangliType = "bighuangli"
    const val bigYjType = "bigyj"
    const val bigSetType = "bigset"
    const val smallSetType = "smallset"
    const val cityBottomType = "citybottom"
    const val predict40DaysType = "predict40days"
    const val bannerFloatType = "bannerfloat"
    const val redPic2Type = "redpic2"
    const val bannerHbType = "bannerhb"

    /**
     * Returns false for every input, so no slot type is treated as a float game.
     */
    fun isFloatGame(gameType: String): Boolean = false


    // Maps a concrete ad slot type to the category whose config it shares
    private val gameTypeMap by lazy {
        hashMapOf(bigSyxtType to twhbBigType,
            bigDrawJmxqType to twhbBigType,
            predict40DaysType to twhbBigType,
            bigWnlType to twhbBigType,
            bigHuangliType to twhbBigType,
            bigYjType to twhbBigType,
            bigSetType to twhbBigType,

            redPic1Type to redPicType,
            redPic2Type to redPicType,

            dayJlsp40Type to hb40SphbType,
            redVedType to hb40SphbType,

            openType to openType,
            bannerFloatType to bannerHbType,

            bannerType to bannerHbType,

            wordType to bannerHbType,

            bigBt24Pre15Type to bigSpTwhcType,
            bigBt15Pre40Type to bigSpTwhcType,
            big40AndShzsType to bigSpTwhcType,
            bigZsAndZxType to bigSpTwhcType,

            twcpType to bigSpTwhcType,

            slbt24Pre15Type to newTwhbsmType,
            smallBt15Pre40Type to newTwhbsmType,
            sl40AndZsType to newTwhbsmType,
            cityBottomType to newTwhbsmType,
            smallSetType to newTwhbsmType,
            smallKqzlxqType to newTwhbsmType,
            smallVoiceType to newTwhbsmType,
            floatType to newTwhbsmType,
            slzsAndZxType to newTwhbsmType)
    }

    /**
     * Key under which the parsed config bean is stored in and read from CacheStore.
     */
    private val spAdConfigKey = "sp_ad_config"

    /**
     * In-memory config that stays null until a cache or asset load succeeds, and is reused while
     * its configs list is non-empty.
     */
    private var config: AdDefaultConfigBean? = null

    /**
     * Read once, when the object is first initialised, from the app context and converted to Int.
     */
    val appFlag: Int = AppFlagStore.readAppFlag(AppContextHolder.context).toInt()

    /**
     * Unmapped types fall through to themselves, so "bannerfloat" yields "bannerhb" while "cp"
     * yields "cp", and the result is non-null for any input.
     */
    fun getGameCategory(gameType: String): String? = gameTypeMap[gameType] ?: gameType

    fun loadConfigs(): MutableList<AdDefaultConfigBean.Config> {
        // A null config and an empty configs list both trigger a reload, so an empty list is never
        // served from memory.
        if (config?.configs.isNullOrEmpty()) {
            config = CacheStore.load(spAdConfigKey, AdDefaultConfigBean::class.java)
            // Fall back to the bundled asset when the cached config is missing or outdated
            if (config == null || config?.update != "20220816") {
                // If the cache held a bean with a different update value, config keeps that stale
                // bean until the block below replaces it, so it is still returned when the asset
                // cannot be read.
                val jsonStr = StringBuilder()
                try {
                    val assets = AppContextHolder.context.assets
                    BufferedReader(InputStreamReader(assets.open("adConfig.json"))).use { reader ->
                        reader.forEachLine {
                            // Blank lines are dropped and the remaining lines are joined without
                            // separators before parsing.
                            if (it.isNotEmpty()) {
                                jsonStr.append(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any read failure clears what was already appended, so a partially read file
                    // is never handed to Gson.
                    jsonStr.delete(0, jsonStr.length)
                }

                // Parsing and saving run inside runOnMain, so whether config holds the asset data
                // by the return below depends on when this block executes, and an empty buffer
                // leaves config and the cache untouched.
                runOnMain {
                    if (jsonStr.toString().trim().isNotEmpty()) {
                        config = Gson().fromJson(jsonStr.toString(), AdDefaultConfigBean::class.java)
                        CacheStore.save(spAdConfigKey, config)
                    }
                }
            }
        }
        // With no config at all, a fresh bean is created reflectively, which needs a no-argument
        // constructor, and its configs go through copyConfigs.
        return copyConfigs((config ?: AdDefaultConfigBean::class.java.newInstance()).configs)
    }
}
