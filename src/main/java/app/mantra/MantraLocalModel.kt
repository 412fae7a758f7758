/*
 * Pairs a mantra's music data with its download progress state.
 */
package app.mantra

import com.lanmevo.mantra.data.entity.MantraMusicModel

data  class MantraLocalModel(
    val mantraMusicModel: MantraMusicModel,
    val progressModel: ProgressModel
)
