/*
 * Adapter for a side menu list that shows one row per distinct tag and section pair taken from
 * MenuItemBean objects. The constructor and updateListView both rebuild the rows through
 * getTagSections, which keeps the first occurrence of each pair in input order. getView inflates
 * or reuses a row through ViewHolder and fills in the section number and tag name.
 */
package com.zalravia.customer.utils.slide.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravia.customer.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SideListAdapter extends BaseAdapter{
	
	private List<MenuTagSection> list = null;
	private Context mContext;
	
	public SideListAdapter(Context mContext, List<MenuItemBean> menuItemBeans) {
		this.mContext = mContext;
		this.list = getTagSections(menuItemBeans);
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param menuItemBeans
	 */
	public void updateListView(List<MenuItemBean> menuItemBeans){
		this.list = getTagSections(menuItemBeans);
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids change whenever updateListView rebuilds the list.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		final MenuTagSection menuTagSection = list.get(position);
		
		// A row is inflated and its TextViews cached in the ViewHolder tag only when the list
		// passes no view to reuse.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.slide_list_adapter_item, null);
			viewHolder.slide_list_adapter_item_section_tv = (TextView) view.findViewById(R.id.slide_list_adapter_item_section_tv);
			viewHolder.slide_list_adapter_item_name = (TextView) view.findViewById(R.id.slide_list_adapter_item_name);
			viewHolder.slide_list_adapter_item_price = (TextView) view.findViewById(R.id.slide_list_adapter_item_price);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// setText(int) would be read as a resource id, so the section number is turned into text
		// first.
		viewHolder.slide_list_adapter_item_section_tv.setText(String.valueOf(menuTagSection.getMenuSection()));
		viewHolder.slide_list_adapter_item_name.setText(menuTagSection.getMenuTag());
		
		return view;
	}

	final static class ViewHolder {
		TextView slide_list_adapter_item_section_tv;
		TextView slide_list_adapter_item_name;
		TextView slide_list_adapter_item_price;
	}
	
	private List<MenuTagSection> getTagSections(List<MenuItemBean> menuItemBeans){
		List<MenuTagSection> menuTagSections=new ArrayList<SideListAdapter.MenuTagSection>();
		for (int i = 0; i < menuItemBeans.size(); i++) {
			// contains relies on MenuTagSection.equals, so only the first of each tag and section
			// pair is kept, in input order, with a linear scan per item.
			if(!menuTagSections.contains(new MenuTagSection(menuItemBeans.get(i).getMenuTag(),menuItemBeans.get(i).getMenuSection()))){
				menuTagSections.add(new MenuTagSection(menuItemBeans.get(i).getMenuTag(),menuItemBeans.get(i).getMenuSection()));
			}
		}
		Set<MenuTagSection> menuTagSections2 = new HashSet<SideListAdapter.MenuTagSection>();
		List<MenuTagSection> menuTagSections3 = new ArrayList<SideListAdapter.MenuTagSection>();
		for (MenuTagSection menuTagSection : menuTagSections) {
			// HashSet.add returns false for a pair already seen, so menuTagSections3 keeps each
			// pair once and keeps the first-seen order.
			if(menuTagSections2.add(menuTagSection)){
				menuTagSections3.add(menuTagSection);
			}
		}
		return menuTagSections3;
	}
	
	/**
	 * A row key: a menu tag with its section number, compared on both.
	 */
	static final class MenuTagSection {
		String menuTag;
		int menuSection;
		/**
		 * @return the menuTag
		 */
		public String getMenuTag() {
			return menuTag;
		}
		/**
		 * @return the menuSection
		 */
		public int getMenuSection() {
			return menuSection;
		}

		public MenuTagSection(String menuTag, int menuSection) {
			this.menuTag = menuTag;
			this.menuSection = menuSection;
		}
		
		@Override
		public boolean equals(Object o) {
			MenuTagSection menuTagSection = (MenuTagSection)o;
			// Equal when both tag text and section match; for example ("Drinks",2) equals
			// ("Drinks",2) but not ("Drinks",3).
			return (menuTag.equals(menuTagSection.menuTag)&&menuSection==(menuTagSection.menuSection));
		}

		@Override
		public int hashCode() {
			// Hashes the section followed by the tag, for example 2 and "Drinks" give "2Drinks",
			// so equal pairs always hash alike, as HashSet needs.
			return (menuSection+menuTag).hashCode();
		}
		
	 
	}
}
