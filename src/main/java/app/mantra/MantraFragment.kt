/*
 * Shows the mantras for the god named in its arguments and relays row clicks to view models and to
 * the host activity. The host must implement MusicControllerCallback; onAttach casts it, and
 * playback commands are forwarded there. Setup runs across three callbacks: onAttach takes the
 * host, onCreateView binds the layout and watches the player, and onActivityCreated creates
 * MantraViewModel and attaches the adapter. Each ListHolder update from mantras reaches onChanged,
 * which lets the holder tell the adapter what changed.
 */
package app.mantra

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewModelFactory
import app.callback.MusicControllerCallback
import app.databinding.FragmentMantraBinding
import com.lanmevo.mantra.data.entity.MantraMusicModel
import com.lanmevo.mantra.musicplayer.PlayerViewModel

class MantraFragment : Fragment(), MantraMusicAdapter.MantraClickListener,
    Observer<ListHolder<MantraMusicModel>>, MusicControllerCallback {

    lateinit var binding: FragmentMantraBinding
    lateinit var mMantraMusicAdapter: MantraMusicAdapter
    lateinit var mMusicViewModel: MantraViewModel
    private var godName: String? = null
    val TAG = "MantraFragment"
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMusicViewModel = ViewModelFactory(activity?.application!!).create(MantraViewModel::class.java)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMantraBinding.inflate(inflater, container, false)
        // The argument bundle must exist, and loadMantras later requires the name to be non-null.
        godName = arguments!!.getString("name_of_the_god")
        val layoutManager =
            LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        mPlayerViewModel = PlayerViewModel.getInstance()
        observeViewModels()



        return binding.root
    }

    private fun observeViewModels() {

        // Both player observers pass the pair of playing index and playback state on; each reads
        // the other LiveData with !!, so both need a value before either fires. Values reach them
        // only once the view lifecycle is started, after onActivityCreated has set
        // mMusicViewModel.
        mPlayerViewModel.playbackState.observe(viewLifecycleOwner, Observer {
            it?.let {
                val positionId = mPlayerViewModel.playingIndex.value!!
                mMusicViewModel.onPlayerStatusChanged(positionId, it)
            }

        })

        mPlayerViewModel.playingIndex.observe(viewLifecycleOwner, Observer { index ->
            index?.let {
                val currentPlaybackState = mPlayerViewModel.playbackState.value!!
                mMusicViewModel.onPlayerStatusChanged(index, currentPlaybackState)
            }
        })

    }

    private fun setupViews() {

        mMantraMusicAdapter = MantraMusicAdapter(mMusicViewModel.mantras, this)
        binding.recyclerView.adapter = mMantraMusicAdapter

        // Any change to localMantras reloads the list for this god; the emitted value itself is
        // not read.
        mMusicViewModel.localMantras.observe(viewLifecycleOwner, Observer{
            mMusicViewModel.loadMantras(godName!!)
        })

        mMusicViewModel.mantras.observe(viewLifecycleOwner, this)

    }

    lateinit var mMediaService: MusicControllerCallback


    lateinit var mPlayerViewModel: PlayerViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mMediaService = context as MusicControllerCallback
    }

    /**
     * The playlist is the holder's raw musicList, whose order matches the rows, so the row
     * position indexes the same track.
     */
    override fun onPlay(position: Int) {
        var listHolder = mMusicViewModel.mantras.value
        mMediaService.setPlaylist(listHolder?.musicList)
        mMediaService.onPlay(position)
    }

    override fun onPauseClicked() {
        mMediaService.pause()
    }

    override fun onPositionChanged(position: Int) {}

    //lets the view model download the file at the given position
    override fun onDownload(position: Int):Int {
        return mMusicViewModel.onDownload(position)
    }

    /**
     * With no adapter attached nothing happens; only the holder's last recorded change is
     * reported.
     */
    override fun onChanged(it: ListHolder<MantraMusicModel>?) {
        val adapter = binding.recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        adapter?.let { recyclerAdapter ->
            it?.notifyAdapter(recyclerAdapter)
        }
    }

    override fun pause() {
        mMediaService.pause()
    }

    override fun setPlaylist(list: ArrayList<MantraMusicModel>?) {
        mMediaService.setPlaylist(list)
    }

    override fun next() {
        mMediaService.next()
    }

    override fun previous() {
        mMediaService.previous()
    }


}
