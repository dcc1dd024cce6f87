/*
 * Joins several section adapters into one list, where each section shows one header row followed
 * by its own rows. Section names sit in headerAdapter and section adapters sit in the sections
 * map, both in insertion order. getCount, getItem, getItemViewType and getView all walk the
 * sections in that shared order to turn a flat position into a header or a section row. The
 * observer is registered on every added section, so a change in any section refreshes this list.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SeparatedListAdapter extends BaseAdapter implements
		ItemActionListener {
	private static final String TAG = "SeperatedListAdapter";

	public static final int TYPE_HEADER = 0;

	/**
	 * A LinkedHashMap keeps sections in the order they were added. That order must match
	 * headerAdapter, because getView picks a header view by section index.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headerAdapter;

	/**
	 * Registered on every section in addSection, so a change in a section adapter refreshes the
	 * whole merged list.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		public void onChanged() {
			notifyDataSetChanged();
		};
	};

	/**
	 * Linear scan with an exact, case-sensitive name match. Returns null when no section has that
	 * name.
	 */
	public Adapter getSection(String sectionName) {
		Adapter currentSection = null;
		Set<String> keys = sections.keySet();
		for (String key : keys) {
			currentSection = sections.get(key);
			if (key.equals(sectionName)) {
				return currentSection;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first section, in insertion order, whose name differs from the argument ignoring
	 * case. The value is cast to SubjectListAdapter, so sections read through here must be of that
	 * type.
	 */
	public Adapter getSectionNotMatching(String sectionName) {
		Adapter currentSection = null;
		Set<Entry<String, Adapter>> entrys = sections.entrySet();
		Iterator<Entry<String, Adapter>> it = entrys.iterator();
		while (it.hasNext()) {
			Entry<String, Adapter> entry = it.next();
			if (!entry.getKey().equalsIgnoreCase(sectionName)) {
				currentSection = (SubjectListAdapter) entry.getValue();
				break;
			}
		}
		return currentSection;
	}

	/**
	 * Case-insensitive counterpart of getSection. It also casts to SubjectListAdapter.
	 */
	public Adapter getSectionByName(String sectionName) {
		Adapter currentSection = null;
		Set<Entry<String, Adapter>> entrys = sections.entrySet();
		Iterator<Entry<String, Adapter>> it = entrys.iterator();
		while (it.hasNext()) {
			Entry<String, Adapter> entry = it.next();
			if (entry.getKey().equalsIgnoreCase(sectionName)) {
				currentSection = (SubjectListAdapter) entry.getValue();
				break;
			}
		}
		return currentSection;
	}

	public SeparatedListAdapter(Context context) {
		headerAdapter = new ArrayAdapter<String>(context,
				R.layout.list_header);
	}

	public SeparatedListAdapter(Context context, int headerResId) {
		headerAdapter = new ArrayAdapter<String>(context, headerResId);
	}

	/**
	 * Removes the second header when there are two or more, otherwise the only one, and appends
	 * the new name at the end. For example, headers [A, B, C] become [A, C, X].
	 */
	public void updateHeader(String headerName) {
		if (headerAdapter != null && !headerAdapter.isEmpty()) {

			String header = (headerAdapter.getCount() == 1 ? headerAdapter
					.getItem(0) : headerAdapter.getItem(1));

			headerAdapter.remove(header);
			headerAdapter.add(headerName);
			headerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The header and the map entry are added together to keep their indexes aligned. A repeated
	 * name replaces the map entry but still appends a second header, so the two indexes no longer
	 * line up.
	 */
	public void addSection(String sectionName, Adapter adapter) {
		headerAdapter.add(sectionName);
		sections.put(sectionName, adapter);
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void onAction() {
		Set<Entry<String, Adapter>> entrys = sections.entrySet();
		Iterator<Entry<String, Adapter>> it = entrys.iterator();
		while (it.hasNext()) {
			Entry<String, Adapter> entry = it.next();
			Object objets = entry.getValue();
			if (objets instanceof ItemActionListener) {
				((ItemActionListener) objets).onAction();
			}
		}
	}

	/**
	 * Each section is cast to SubjectListAdapter and released before the map and headers are
	 * emptied, then the list view is invalidated.
	 */
	public void clearAll() {
		if (sections != null && !sections.isEmpty()) {
			Set<Entry<String, Adapter>> entries = sections.entrySet();
			for (Entry<String, Adapter> entry : entries) {
				SubjectListAdapter subListAdapter = (SubjectListAdapter) entry
						.getValue();
				if (subListAdapter != null) {
					subListAdapter.release();
				}
			}
			sections.clear();
		}

		headerAdapter.clear();
		notifyDataSetInvalidated();
	}

	@Override
	public Object getItem(int position) {
		// Each section takes its header plus its rows. With section A of 2 rows and B of 3,
		// position 4 first drops A's 3 slots to become 1, which is B's row 0. Headers return the
		// section name, and positions past the end return null.
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0)
				return section;
			if (position < size)
				return adapter.getItem(position - 1);
			position -= size;
		}
		return null;
	}

	/**
	 * Each section adds one for its header, so an empty section still takes a row.
	 */
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections.values())
			total += adapter.getCount() + 1;
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// One type for headers plus every section's own type count.
		int total = 1;
		for (Adapter adapter : sections.values())
			total += adapter.getViewTypeCount();
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Section types are shifted by the types of all earlier sections plus the header type, so
		// they never collide. With A of 1 type and B of 2, A's rows are type 1 and B's rows are 2
		// or 3. Returns -1 past the end.
		int type = 1;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0)
				return TYPE_HEADER;
			if (position < size)
				return type + adapter.getItemViewType(position - 1);
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are never clickable.
		return (getItemViewType(position) != TYPE_HEADER);
	}

	public boolean isEmpty() {
		return (getCount() == 0);
	}

	@SuppressWarnings("rawtypes")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Counts the sections passed so far, which is the index of the matching view in
		// headerAdapter.
		int sectionnum = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				LogUtil.error(TAG, " - " + (String) this.getItem(position));
				return headerAdapter.getView(sectionnum, convertView, parent);
			}
			if (position < size)
				return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionnum++;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The flat position doubles as the id, which is why hasStableIds reports false.
		return position;
	}

	public boolean hasStableIds() {
		return false;
	}

	public void reset() {
		clearAll();
	}

}
