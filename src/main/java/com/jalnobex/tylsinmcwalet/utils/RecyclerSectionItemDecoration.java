package com.jalnobex.tylsinmcwalet.utils;

/** The section headers of a sorted list: where a section starts and its title. */
public class RecyclerSectionItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
