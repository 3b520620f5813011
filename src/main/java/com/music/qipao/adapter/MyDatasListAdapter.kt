/*
 * Drives a three-page RecyclerView in which all pages inflate the same layout. Position 0 becomes
 * a liked-songs and collected-wallpapers page, position 1 a downloaded songs and wallpapers page,
 * and position 2 a ring-list page, chosen by which section of that layout is made visible. Lists
 * come from PrefsStore and go into child adapters kept as fields, created on first use and
 * refreshed with setNewData afterwards, except the ring-list adapter, which is rebuilt on each
 * bind. collectMode and downloadMode record which list each tabbed page shows; the full bind,
 * switchTab and the payload bind all read and write them. The listener objects receive this
 * adapter, which exposes its modes, child adapters and holders as public fields.
 */
package com.music.qipao.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.AddRingListClickListener
import app.click.CollectRingTabClickListener
import app.click.CollectWallpaperTabClickListener
import app.click.DownloadRingTabClickListener
import app.click.DownloadWallpaperTabClickListener
import app.click.VideoHistoryClickListener
import app.click.WallpaperCollectClickListener
import app.shared.core.click.MineRingItemClickListener
import app.shared.core.click.SongItemClickListener
import app.util.PrefsStore
import com.music.qipao.bean.RingListDetails
import com.music.qipao.databinding.ListitemMyDatasBinding

/**
 * context is used for inflation, for every layout manager and for every PrefsStore read in this
 * class.
 */
class MyDatasListAdapter(
    @JvmField val context: Context,
    @JvmField val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The child adapters stay null until the first bind or tab switch that needs them and are then
     * reused. The liked-songs and collected-wallpaper pair belongs to page 0, and the two
     * downloaded adapters belong to page 1.
     */
    var likedSongsAdapter: MusicListAdapter? = null
    var collectedWallpaperAdapter: MyCollectWallpaperListAdapter? = null
    /**
     * Replaced by a new instance every time page 2 binds, so a reference taken earlier may point
     * at an adapter that is no longer attached.
     */
    @JvmField var myRingListAdapter: MineRingListAdapter? = null
    var downloadedSongsAdapter: MusicListAdapter? = null
    var downloadedWallpaperAdapter: MyCollectWallpaperListAdapter? = null
    @JvmField var collectMode = 0 // 0=songs,1=wallpapers
    @JvmField var downloadMode = 0 // 0=songs,1=wallpapers
    /**
     * Returned by getItemCount. onBindViewHolder has branches for positions 0, 1 and 2 only, so a
     * larger count without a new branch would give a page with nothing bound.
     */
    val pageCount = 3
    /**
     * Holds the last holder bound at each position; refreshAdapters reads this map.
     */
    @JvmField val holders = mutableMapOf<Int, MyHolder>()
    @JvmField var ringSelectCallback: ((RingListDetails) -> Unit)? = null

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single view type is enough because every page inflates the layout holding all three
        // sections, and the bind decides which one is visible.
        val binding = ListitemMyDatasBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as MyHolder
        Log.d("MyDatasListAdapter", "onBindViewHolder: " + position)
        // Overwrites any holder stored earlier for this position, so the map keeps at most one
        // holder per page.
        holders[position] = h
        
        when(position) {
            0 -> {
                h.collectLayout.visibility = View.VISIBLE
                h.ringGroupLayout.visibility = View.GONE
                h.downloadLayout.visibility = View.GONE

                // Each tab switches only when the other list is shown.
                h.ringTab.setOnClickListener(CollectRingTabClickListener(this, h))
                h.wallpaperTab.setOnClickListener(CollectWallpaperTabClickListener(this, h))
                

                // Set before the adapter; when collectMode is 1, the switchTab call below replaces
                // it with a two-column grid.
                h.collectRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val liked = likedSongsAdapter
                // Tab selection and collectMode are set only when the adapter is first created. On
                // later binds they keep their last values, and the list shown follows collectMode.
                if (liked == null) {
                    likedSongsAdapter = MusicListAdapter(PrefsStore.getMusicCollectList(context)).also {
                        bindSongListener(it)
                        h.ringTab.isSelected = true
                        h.wallpaperTab.isSelected = false
                        collectMode = 0
                    }
                } else {
                    liked.setNewData(PrefsStore.getMusicCollectList(context))
                }
                // Emptiness is read again from PrefsStore rather than from the adapter, so it
                // reflects the stored list at the moment of the bind.
                h.emptyLayout.visibility = if (PrefsStore.getMusicCollectList(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你喜欢的歌曲会放在这里"
                h.collectRecycler.adapter = likedSongsAdapter
                // switchTab turns the songs just bound over to the wallpapers and sets collectMode 1.
                if (collectMode == 1) { collectMode = 0; switchTab(h, false) }
            }
            1 -> {
                h.downloadLayout.visibility = View.VISIBLE
                h.collectLayout.visibility = View.GONE
                h.ringGroupLayout.visibility = View.GONE
                h.ringDownloadTab.setOnClickListener(DownloadRingTabClickListener(this, h))
                h.wallpaperDownloadTab.setOnClickListener(DownloadWallpaperTabClickListener(this, h))
                // Picks which download list a fresh bind shows; the download tabs keep it in step.
                if (showingDownloads) {
                    // A fresh bind of page 1 with showingDownloads true starts on the songs list,
                    // so the two tab assignments at the end of this branch select the song tab and
                    // clear the wallpaper tab.
                    downloadMode = 0
                    h.downloadRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    val downloadedSongs = downloadedSongsAdapter
                    if (downloadedSongs == null) {
                        downloadedSongsAdapter = MusicListAdapter(PrefsStore.getAudioHistory(context)).also {
                            bindSongListener(it)
                            h.ringDownloadTab.isSelected = true
                            h.wallpaperDownloadTab.isSelected = false
                            downloadMode = 0
                        }
                    } else {
                        downloadedSongs.setNewData(PrefsStore.getAudioHistory(context))
                    }
                    h.emptyLayout.visibility = if (PrefsStore.getAudioHistory(context).isEmpty()) View.VISIBLE else View.GONE
                    h.emptyTipsText.text = "你下载的歌曲会放在这里"
                    h.downloadRecycler.adapter = downloadedSongsAdapter
                    h.ringDownloadTab.isSelected = downloadMode == 0
                    h.wallpaperDownloadTab.isSelected = downloadMode == 1
                } else {
                    // With showingDownloads false, the page shows downloaded wallpapers in a
                    // two-column grid, sets downloadMode 1 and selects only the wallpaper tab.
                    val downloadedWallpapers = downloadedWallpaperAdapter
                    if (downloadedWallpapers == null) {
                        downloadedWallpaperAdapter = MyCollectWallpaperListAdapter(
                            PrefsStore.getVideoHistory(context),
                            0
                        ).also {
                            it.onItemClickListener = VideoHistoryClickListener(this)
                        }
                    } else {
                        downloadedWallpapers.setNewData(PrefsStore.getVideoHistory(context))
                    }
                    h.downloadRecycler.adapter = downloadedWallpaperAdapter
                    h.downloadRecycler.layoutManager = GridLayoutManager(context, 2)
                    h.emptyLayout.visibility =
                        if (PrefsStore.getVideoHistory(context).isEmpty()) View.VISIBLE else View.GONE
                    h.emptyTipsText.text = "你下载的壁纸会放在这里"
                    downloadMode = 1
                    h.ringDownloadTab.isSelected = false
                    h.wallpaperDownloadTab.isSelected = downloadMode == 1
                }
            }
            2 -> {
                h.collectLayout.visibility = View.GONE
                h.downloadLayout.visibility = View.GONE
                h.ringGroupLayout.visibility = View.VISIBLE

                h.groupRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Unlike the other pages, a new adapter is built from the current ring details on
                // each bind, so this page has no setNewData path; the !! applies to the value just
                // assigned.
                myRingListAdapter = MineRingListAdapter(PrefsStore.getRingDetailsList(context))
                myRingListAdapter!!.onItemClickListener = MineRingItemClickListener(this)
                h.groupRecycler.adapter = myRingListAdapter
                // AddRingListClickListener receives only the adapter, not the holder.
                h.addGroupText.setOnClickListener(AddRingListClickListener(this))
                h.emptyLayout.visibility =
                    if (PrefsStore.getRingDetailsList(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你的歌单会放在这里"
            }
        }
    }

    /**
     * The default super implementation forwards to the two-argument onBindViewHolder, so the full
     * page bind runs first and the tab states set below overwrite the ones it chose.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val h = holder as MyHolder
        super.onBindViewHolder(h, position, payloads)
        // payload 100 only refreshes the selected state of the tabs
        if (payloads.isNotEmpty() && payloads[0] is Int && payloads[0] == 100) {
            h.ringTab.isSelected = collectMode == 0
            h.wallpaperTab.isSelected = collectMode == 1
            h.ringDownloadTab.isSelected = downloadMode == 0
            h.wallpaperDownloadTab.isSelected = downloadMode == 1

        }
    }


    /**
     * In this class it is read only by the page 1 bind: true shows the downloaded songs list,
     * false the downloaded wallpapers list.
     */
    @JvmField var showingDownloads = true

    /**
     * The listener receives both this adapter and the specific song adapter, so one listener type
     * serves both the liked and the downloaded song lists.
     */
    fun bindSongListener(adapter: MusicListAdapter) {
        adapter.onItemClickListener = SongItemClickListener(this, adapter)
    }

    // Switches the download page (isDownload) or the collect page between its song and wallpaper lists
    fun switchTab(h: MyHolder, isDownload: Boolean) {
        // Each call flips the page to its other list. For example, with downloadMode 0 it loads
        // the video history into the wallpaper adapter, sets a two-column grid and downloadMode 1,
        // and ends with ringDownloadTab unselected and wallpaperDownloadTab selected. A second
        // call restores the song list and mode 0.
        if (isDownload) {
            if (downloadMode == 0) {
                val downloadedWallpapers = downloadedWallpaperAdapter
                if (downloadedWallpapers == null) {
                    downloadedWallpaperAdapter = MyCollectWallpaperListAdapter(
                        PrefsStore.getVideoHistory(context),
                        0
                    ).also {
                        it.onItemClickListener = VideoHistoryClickListener(this)
                    }
                } else {
                    downloadedWallpapers.setNewData(PrefsStore.getVideoHistory(context))
                }
                // Both adapter and layout manager are replaced on every switch, because songs use
                // a vertical list and wallpapers a two-column grid.
                h.downloadRecycler.adapter = downloadedWallpaperAdapter
                h.downloadRecycler.layoutManager = GridLayoutManager(context, 2)
                h.emptyLayout.visibility =
                    if (PrefsStore.getVideoHistory(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你下载的壁纸会放在这里"
                downloadMode = 1
            } else {
                val downloadedSongs = downloadedSongsAdapter
                if (downloadedSongs == null) {
                    downloadedSongsAdapter = MusicListAdapter(PrefsStore.getAudioHistory(context)).also { bindSongListener(it) }
                } else {
                    downloadedSongs.setNewData(PrefsStore.getAudioHistory(context))
                }
                h.downloadRecycler.adapter = downloadedSongsAdapter
                h.downloadRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                downloadMode = 0
                h.emptyLayout.visibility = if (PrefsStore.getAudioHistory(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你下载的歌曲会放在这里"
            }
            // The tab states are derived from the mode after the branch, so they match whichever
            // list was just attached.
            h.ringDownloadTab.isSelected = downloadMode == 0
            h.wallpaperDownloadTab.isSelected = downloadMode == 1
        } else {
            // The same flip for page 0, using the collected-wallpaper list and
            // WallpaperCollectClickListener: collectMode 0 goes to wallpapers, and collectMode 1
            // goes back to liked songs.
            if (collectMode == 0) {
                val collectedWallpapers = collectedWallpaperAdapter
                if (collectedWallpapers == null) {
                    collectedWallpaperAdapter = MyCollectWallpaperListAdapter(
                        PrefsStore.getWallpaperCollectList(context),
                        0
                    ).also {
                        it.onItemClickListener = WallpaperCollectClickListener(this)
                    }
                } else {
                    collectedWallpapers.setNewData(PrefsStore.getWallpaperCollectList(context))
                }
                h.collectRecycler.adapter = collectedWallpaperAdapter
                h.collectRecycler.layoutManager = GridLayoutManager(context, 2)
                h.emptyLayout.visibility =
                    if (PrefsStore.getWallpaperCollectList(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你收藏的壁纸会放在这里"
                collectMode = 1
            } else {
                val liked = likedSongsAdapter
                if (liked == null) {
                    likedSongsAdapter = MusicListAdapter(PrefsStore.getMusicCollectList(context)).also { bindSongListener(it) }
                } else {
                    liked.setNewData(PrefsStore.getMusicCollectList(context))
                }
                h.collectRecycler.adapter = likedSongsAdapter
                h.collectRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                collectMode = 0
                h.emptyLayout.visibility = if (PrefsStore.getMusicCollectList(context).isEmpty()) View.VISIBLE else View.GONE
                h.emptyTipsText.text = "你喜欢的歌曲会放在这里"
            }
            h.ringTab.isSelected = collectMode == 0
            h.wallpaperTab.isSelected = collectMode == 1
        }
    }

    /**
     * Reloads both collect-page lists from PrefsStore into whichever of the two adapters already
     * exist; one not yet created is skipped, and the download and ring pages are not touched.
     */
    fun refreshAdapters() {
        // The page 0 holder, or null if that page has not been bound yet; in that case only the
        // adapter data is updated.
        val songsH = holders[0]
        likedSongsAdapter?.let {
            it.setNewData(PrefsStore.getMusicCollectList(context))
            songsH?.let { h ->
                if (h.collectRecycler.adapter is MusicListAdapter) {
                    h.emptyLayout.visibility = if (PrefsStore.getMusicCollectList(context).isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        collectedWallpaperAdapter?.let {
            it.setNewData(PrefsStore.getWallpaperCollectList(context))
            songsH?.let { h ->
                if (h.collectRecycler.adapter is MyCollectWallpaperListAdapter) {
                    h.emptyLayout.visibility = if (PrefsStore.getWallpaperCollectList(context).isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Caches the views of the shared layout. Each page's holder carries all three sections and all
     * four tabs, whether or not that page shows them.
     */
    class MyHolder(val binding: ListitemMyDatasBinding) : RecyclerView.ViewHolder(binding.root) {
        val ringGroupLayout: ConstraintLayout = binding.clRingGroup
        val addGroupText: TextView = binding.tvAddGroup
        val groupRecycler: RecyclerView = binding.rvGroup
        val collectLayout: ConstraintLayout = binding.clCollect
        val ringTab: TextView = binding.tvRing
        val wallpaperTab: TextView = binding.tvWallpaper
        val collectRecycler: RecyclerView = binding.rvCollect
        val downloadLayout: ConstraintLayout = binding.clDownload
        val ringDownloadTab: TextView = binding.tvRingDownload
        val wallpaperDownloadTab: TextView = binding.tvWallpaperDownload
        val downloadRecycler: RecyclerView = binding.rvCollectDownload
        /**
         * One empty view per holder, reused by whichever list the page shows. Every bind branch
         * and every switchTab branch sets both its visibility and its tip text, while
         * refreshAdapters changes only the visibility.
         */
        @JvmField val emptyLayout: LinearLayout = binding.llEmpty
        val emptyTipsText: TextView = binding.tvEmptyTips
    }
}
