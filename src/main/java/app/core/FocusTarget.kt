package app.core

/** The radio screen element that holds keyboard focus; focus starts on the logo. */
enum class FocusTarget {
    LOGO
}
