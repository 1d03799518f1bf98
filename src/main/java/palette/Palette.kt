package palette

import androidx.compose.ui.graphics.Color

// The base palette of the Compose theme. Each hue has a strong tone (white text stays readable on
// it), a light tone (for surfaces) and a dark tone (for text on the light tone).

val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)

val TextPrimary = Color(0xFF1B1F2A)
val TextSecondary = Color(0xFF5B6170)
val TextTertiary = Color(0xFF7E8594)

val Grey = Color(0xFF5F6673)
val MediumGrey = Color(0xFFC9CED6)
val LightGrey = Color(0xFFEEF0F3)
val DarkGrey = Color(0xFF2E333D)

val Blue = Color(0xFF1F63D6)
val LightBlue = Color(0xFFE6EEFC)
val DarkBlue = Color(0xFF0B2A66)

val Red = Color(0xFFC62828)
val LightRed = Color(0xFFFDECEA)
val DarkRed = Color(0xFF7F1616)

val Orange = Color(0xFFB04A00)
val LightOrange = Color(0xFFFFF0E3)
val DarkOrange = Color(0xFF7A3500)

val Green = Color(0xFF1B7F3B)
val LightGreen = Color(0xFFE5F5EA)
val DarkGreen = Color(0xFF0D4F23)

val Purple = Color(0xFF6C35B8)
val LightPurple = Color(0xFFF1EAFB)
val DarkPurple = Color(0xFF40196F)

val Yellow = Color(0xFF8C6A00)
val LightYellow = Color(0xFFFFF6D6)
val DarkYellow = Color(0xFF4D3A00)

// Net amounts: a light blue surface read with DarkBlue; gross amounts: a dark surface read with White.
val NetBackground = Color(0xFFD7E4FB)
val GrossBackground = Color(0xFF2E333D)
