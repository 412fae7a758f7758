package app.mantra

import model.MantraMusic

/**
 * Pairs a mantra with its mutable download and playback state.
 */
data  class MantraLocalModel(
    val mantraMusicModel: MantraMusic,
    val progressModel: ProgressModel
)
