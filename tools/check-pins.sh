#!/bin/bash
# Gradle resolves a dependency to the HIGHEST version any library asks for; Maven to the NEAREST.
# This lists (1) transitive deps where Maven picked a lower version than some library asked for,
# and (2) <dependencyManagement> pins that are lower than some library asks for.
# Pin/raise each printed one in <dependencyManagement> (with <type>aar</type> for aars), repeat
# until it prints nothing. (org.robolectric:nativeruntime-dist-compat is pinned low on purpose.)
cd "$(dirname "$0")/.." || exit 1
mvn -B -q dependency:tree -Dverbose -DoutputFile=target/tree.txt >/dev/null || exit 1
{
  grep -o '([^()]*omitted for conflict with [^)]*)' target/tree.txt |
    sed -E 's/^\(([^:]+):([^:]+):([^:]+):([^:]+):([^ ]+) - omitted for conflict with (.*)\)$/\1:\2:\3 \6 \4/'
  grep -o '([^()]*version managed from [^;)]*' target/tree.txt |
    sed -E 's/^\(([^:]+):([^:]+):([^:]+):([^:]+):([^ ]+) - version managed from (.*)$/\1:\2:\3 \4 \6/'
} | grep -v nativeruntime-dist-compat | sort -u |
  while read -r gat chosen asked; do
    hi=$(printf '%s\n%s\n' "$asked" "$chosen" | sort -V | tail -1)
    [ "$hi" != "$chosen" ] && echo "$gat $chosen $asked"
  done | sort -k1,1 -k3,3V |
  awk '{best[$1]=$3; ch[$1]=$2} END {for (k in best) printf "PIN %s (now %s) -> %s\n", k, ch[k], best[k]}' | sort
