package zodiac

import app.util.DateUtil
import com.quatalio.mars.R
import com.quatalio.mars.data.model.user.User

/**
 * The twelve signs in DateUtil.getZodiacSign's order (index 0 is Aquarius) and their icons.
 */
private val SIGNS = arrayOf(
    "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
    "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"
)

private val SIGN_ICONS = intArrayOf(
    R.drawable.ic_constellation_aquarius, R.drawable.ic_constellation_pisces,
    R.drawable.ic_constellation_aries, R.drawable.ic_constellation_taurus,
    R.drawable.ic_constellation_gemini, R.drawable.ic_constellation_cancer,
    R.drawable.ic_constellation_leo, R.drawable.ic_constellation_virgo,
    R.drawable.ic_constellation_libra, R.drawable.ic_constellation_scorpio,
    R.drawable.ic_constellation_sagittarius, R.drawable.ic_constellation_capricorn
)

/**
 * Maps the user's sign, from the birthday, through [mapper]; a user with no birthday maps -1.
 */
fun <T> mapConstellation(user: User, mapper: (Int) -> T): T {
    val birthday = user.birthday ?: return mapper(-1)
    return mapper(SIGNS.indexOf(DateUtil.getZodiacSign(birthday)))
}

/** The sign's icon for the match screens, or -1 for no sign. */
fun getMatchConstellationLabel(index: Int): Int = SIGN_ICONS.getOrElse(index) { -1 }

/** The sign's icon that flashes on the ring and the sign's index, or (-1, -1) for no sign. */
fun getFlashConstellationLabelAndIndex(index: Int): Pair<Int, Int> =
    if (index in SIGN_ICONS.indices) Pair(SIGN_ICONS[index], index) else Pair(-1, -1)
