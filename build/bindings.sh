#!/usr/bin/env bash
# Keeps the view bindings that ButterKnife's compiler made (target/bindings-all) for classes whose
# binding the sources don't hold already; the rest are dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/generated-sources/bindings; mkdir -p target/generated-sources/bindings target/bindings-all
cd target/bindings-all
find . -name '*_ViewBinding.java' | while read -r f; do
  if [ ! -f "../../src/main/java/$f" ]; then
    mkdir -p "../generated-sources/bindings/$(dirname "$f")"
    cp "$f" "../generated-sources/bindings/$f"
  fi
done
cd .. && rm -rf bindings-all && mkdir bindings-all
