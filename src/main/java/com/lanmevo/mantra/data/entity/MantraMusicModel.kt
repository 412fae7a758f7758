package com.lanmevo.mantra.data.entity

/**
 * One mantra track of a god: its title, its album-art file name (null when it has none) and its
 * file on disk, path + fileName, where downloads put it.
 */
data class MantraMusicModel(
    val name: String?,
    val albumArt: String?,
    val path: String,
    val fileName: String
)
