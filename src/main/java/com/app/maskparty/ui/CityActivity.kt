/*
 * Presents a city picker whose list comes from the local city table, sorted and grouped under
 * initial-letter section headers. A hot-city header view is built from a JSON system config value.
 * The user can choose a hot-city tag, the located city or a list row; each choice posts the city
 * to LocationViewModel.current and closes the activity. letterMap is filled while the hot header
 * and the sections are built, and it has to be complete before it goes to the side index bar.
 * Typing in the search box scrolls to the first city whose name starts with the typed text.
 */
package com.app.maskparty.ui

import android.Manifest
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivityCityBinding
import com.app.maskparty.databinding.LayoutHotCityBinding
import com.app.maskparty.entity.City
import com.app.maskparty.entity.CitySectionEntity
import com.app.maskparty.helper.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.store.DB
import com.app.maskparty.ui.view.SideIndexBar
import com.app.maskparty.utils.SystemUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.LocationViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions3.RxPermissions

class CityActivity : ParentActivity<ActivityCityBinding>(R.layout.activity_city, "城市") {

    lateinit var hotCityBinding: LayoutHotCityBinding
    lateinit var mAdapter: CityAdapter
    /**
     * Maps each side-bar label to the layout position it scrolls to. Insertion order is kept, so
     * "热" comes first when it is present, then the letters in sorted order.
     */
    val letterMap = LinkedHashMap<String, Int>()

    override fun renderUI() {
        bindingView.recyclerView.addItemDecoration(PinnedHeaderItemDecoration.Builder(SectionEntity.HEADER_TYPE).create())
        hotCityBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_hot_city, null, false)
        val sysConfig = DB.instance.sysConfigDao.load(SysConfigKeys.hotCities)
        // When the config is missing, Gson gets an empty string and returns null, so the elvis
        // falls back to an empty list and the hot section is hidden.
        val hotCity = Gson().fromJson<List<City>>(sysConfig?.value ?: "", object : TypeToken<List<City>>() {}.type) ?: emptyList()
        if (hotCity.isEmpty()) {
            hotCityBinding.hotCity.visibility = View.GONE
            hotCityBinding.flexLayout.visibility = View.GONE
        } else {
            // Position 0 is the hot-city header view itself, which the adapter adds ahead of all
            // section data.
            letterMap["热"] = 0
            hotCity.forEach { cityModel ->
                val tv = LayoutInflater.from(this).inflate(R.layout.layout_tag, hotCityBinding.flexLayout, false) as TextView
                tv.text = cityModel.cityName
                tv.setTextColor(Color.WHITE)
                tv.textSize = 15F
                val dp8 = UIUtils.dp2px(this,8F)
                val dp3 = UIUtils.dp2px(this,3F)
                tv.setPadding(dp8, dp3, dp8, dp3)
                tv.setOnClickListener {
                    LocationViewModel.current.postValue(cityModel)
                    finish()
                }
                val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                params.leftMargin = UIUtils.dp2px(this,10F)
                hotCityBinding.flexLayout.addView(tv, params)
            }
        }
        mAdapter = CityAdapter().apply {
            val list = DB.instance.cityDao.loadAll()
            val data = mutableListOf<CitySectionEntity>()
            // sortBy is stable, so cities that share an initial keep their database order.
            if (list.size > 1) list.sortBy { it.pinyin[0] }
            // A header entry precedes the first city of each initial letter
            list.forEachIndexed { index, cityModel ->
                if (index != 0 && list[index - 1].pinyin[0] == list[index].pinyin[0]) {
                    data.add(CitySectionEntity(list[index].pinyin[0], cityModel))
                } else {
                    data.add(CitySectionEntity(list[index].pinyin[0], null))
                    data.add(CitySectionEntity(list[index].pinyin[0], cityModel))
                    // data.size - 1 is the city's data index, and that equals the letter header's
                    // layout position once the single header view adds one. In the example, A maps
                    // to 1 and B maps to 3.
                    letterMap[list[index].pinyin[0].toString()] = data.size - 1
                }
            }
            setNewInstance(data)
        }
        // The header view shifts every data row down by one. The letterMap positions assume
        // exactly one header view.
        mAdapter.addHeaderView(hotCityBinding.root)
        bindingView.recyclerView.adapter = mAdapter
        bindingView.sideIndex.setIndex(letterMap.keys)
        bindingView.sideIndex.setOnIndexTouchedChangedListener(object : SideIndexBar.OnIndexTouchedChangedListener {
            override fun onIndexChanged(index: String, position: Int) {
                (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(letterMap[index]!!, 0)
                SystemUtils.vibrator(this@CityActivity, 50, 50)
            }
        })
        // Locating starts only when fine location permission is granted. The subscription is
        // disposed on ON_DESTROY.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it) LocationViewModel.initLocation(this)
            }
        LocationViewModel.locationCity.observe(this) {
            // "附近" is shown while no located city is known.
            hotCityBinding.current.text = it?.cityName ?: "附近"
        }
        hotCityBinding.current.setOnClickListener {
            if (hotCityBinding.current.text.isNotEmpty()) {
                LocationViewModel.current.postValue(LocationViewModel.locationCity.value)
                finish()
            }
        }
        bindingView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    bindingView.btnEditClear.visibility = View.VISIBLE
                    val letter = s.toString()
                    var findIndex = -1
                    for (i in mAdapter.data.indices) {
                        // Section header rows have a null cityModel, so the safe-call chain skips
                        // them.
                        if (mAdapter.data[i].cityModel?.cityName?.startsWith(letter) == true) {
                            findIndex = i
                            break
                        }
                    }
                    if (findIndex > -1) {
                        (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(findIndex + mAdapter.headerLayoutCount, 0)
                    }
                } else {
                    bindingView.btnEditClear.visibility = View.GONE
                }
            }
        })
        bindingView.btnEditClear.setOnClickListener {
            bindingView.etSearch.editableText.clear()
            // Clearing the text also fires afterTextChanged with empty text, which hides the clear
            // button.
            bindingView.recyclerView.scrollToPosition(0)
        }
    }

    inner class CityAdapter : BaseSectionQuickAdapter<CitySectionEntity, BaseViewHolder>(R.layout.item_city_section, R.layout.item_city), OnItemClickListener {
        init {
            setOnItemClickListener(this)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                // Tapping a letter header hits the null cityModel, so !! throws and the empty
                // catch makes the tap do nothing.
                val cityModel = getItem(position).cityModel!!
                LocationViewModel.current.postValue(cityModel)
                finish()
            } catch (e: Exception) {
            }
        }

        override fun convert(helper: BaseViewHolder, item: CitySectionEntity) {
            // convert is only called for city rows, which are always built with a non-null
            // cityModel.
            helper.setText(R.id.name, item.cityModel!!.cityName)
        }

        override fun convertHeader(helper: BaseViewHolder, item: CitySectionEntity) {
            // Header rows carry only the first pinyin character, which is shown as the section
            // label.
            helper.setText(R.id.letter, item.letter.toString())
        }
    }
}
